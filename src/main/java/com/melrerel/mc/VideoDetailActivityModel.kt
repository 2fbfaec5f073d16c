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
        val scope1 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped1()), AndroidLifecycleScope.multiItem)
        // The binding resolves only when retrieved from a context of scope1's context type, not
        // from arbitrary contexts.
        builder.Bind(TT(DetailBind1()), null, null) with Singleton(scope1.scope, scope1.contextType, TT(DetailSingleton1()), null, true, DetailViewModelProvider1)

        val scope2 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped2()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DetailBind2()), null, null) with Singleton(scope2.scope, scope2.contextType, TT(DetailSingleton2()), null, true, DetailViewModelProvider2)

        val scope3 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped3()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DetailBind3()), null, null) with Singleton(scope3.scope, scope3.contextType, TT(DetailSingleton3()), null, true, DetailViewModelProvider3)

        val scope4 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped4()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DetailBind4()), null, null) with Singleton(scope4.scope, scope4.contextType, TT(DetailSingleton4()), null, true, DetailViewModelProvider4)

        val scope5 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped5()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DetailBind5()), null, null) with Singleton(scope5.scope, scope5.contextType, TT(DetailSingleton5()), null, true, DetailViewModelProvider5)

        val scope6 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped6()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DetailBind6()), null, null) with Singleton(scope6.scope, scope6.contextType, TT(DetailSingleton6()), null, true, DetailViewModelProvider6)

        val scope7 = Kodein.BindBuilder.WithScope.Impl(TT(DetailScoped7()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(DetailBind7()), null, null) with Singleton(scope7.scope, scope7.contextType, TT(DetailSingleton7()), null, true, DetailViewModelProvider7)
    }
}
