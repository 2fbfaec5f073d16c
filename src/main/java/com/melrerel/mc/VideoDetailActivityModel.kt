package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Binds each detail view model as a singleton per lifecycle owner.
internal object VideoDetailActivityModel : (Kodein.Builder) -> Unit {
    /**
     * All seven bindings share one pattern: a per-owner scope, no custom reference maker, and
     * creation synchronized by the true flag.
     */
    override fun invoke(builder: Kodein.Builder) {
        // The multiItem scope keeps one instance per lifecycle owner and drops it when that owner
        // is destroyed.
        val scope1 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef1()), AndroidLifecycleScope.multiItem)
        // The binding resolves only when retrieved from a context of scope1's context type, not
        // from arbitrary contexts.
        builder.Bind(TT(GetVideoDetailBindRef()), null, null) with Singleton(scope1.scope, scope1.contextType, TT(GetVideoDetailSingletonRef()), null, true, GetVideoDetailViewModelProvider)

        val scope2 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef2()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(AddVideoLinksBindRef()), null, null) with Singleton(scope2.scope, scope2.contextType, TT(AddVideoLinksSingletonRef()), null, true, AddVideoLinksViewModelProvider)

        val scope3 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef3()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(CreateSnapshotBindRef()), null, null) with Singleton(scope3.scope, scope3.contextType, TT(CreateSnapshotSingletonRef()), null, true, CreateSnapshotViewModelProvider)

        val scope4 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef4()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DeleteVideoBindRef()), null, null) with Singleton(scope4.scope, scope4.contextType, TT(DeleteVideoSingletonRef()), null, true, DeleteVideoViewModelProvider)

        val scope5 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef5()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(GetLocalCardBindRef()), null, null) with Singleton(scope5.scope, scope5.contextType, TT(GetLocalCardSingletonRef()), null, true, GetLocalCardViewModelProvider)

        val scope6 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef6()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(CheckLinksBindRef()), null, null) with Singleton(scope6.scope, scope6.contextType, TT(CheckLinksSingletonRef()), null, true, CheckLinksViewModelProvider)

        val scope7 = Kodein.BindBuilder.WithScope.Impl(TT(VideoDetailScopeRef7()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(CheckFileLinksBindRef()), null, null) with Singleton(scope7.scope, scope7.contextType, TT(CheckFileLinksSingletonRef()), null, true, CheckFileLinksViewModelProvider)
    }
}
