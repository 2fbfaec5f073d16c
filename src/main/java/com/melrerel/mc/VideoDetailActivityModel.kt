/*
 * Registers seven bindings on a Kodein builder. Each binding follows the same two steps: a
 * WithScope.Impl is built from a scope type token and AndroidLifecycleScope.multiItem, then a bind
 * type token is bound to a Singleton that reads that scope and its context type. Each Singleton
 * gets its own provider object as the creator. The blocks share no state, so each pair of lines
 * can be changed on its own.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Binds each detail view model as a singleton per lifecycle owner.
internal object VideoDetailActivityModel : (Kodein.Builder) -> Unit {
    /**
     * Runs once per Kodein builder that imports this module. It only records bindings; no provider
     * runs until a binding is retrieved.
     */
    override fun invoke(builder: Kodein.Builder) {
        // WithScope.Impl derives the context type from the scope type token; only its scope and
        // contextType are read afterwards.
        val getVideoDetailScope = Kodein.BindBuilder.WithScope.Impl(TT(GetVideoDetailScopeRef()), AndroidLifecycleScope.multiItem)
        // The binding resolves only when retrieved from a context of getVideoDetailScope's context
        // type, not from arbitrary contexts.
        builder.Bind(TT(GetVideoDetailBindRef()), null, null) with Singleton(getVideoDetailScope.scope, getVideoDetailScope.contextType, TT(GetVideoDetailSingletonRef()), null, true, GetVideoDetailViewModelProvider)

        val addVideoLinksScope = Kodein.BindBuilder.WithScope.Impl(TT(AddVideoLinksScopeRef()), AndroidLifecycleScope.multiItem)
        // The null argument leaves the reference maker at its default. The true flag synchronizes
        // creation, so concurrent first retrievals for one lifecycle owner share a single
        // instance.
        builder.Bind(TT(AddVideoLinksBindRef()), null, null) with Singleton(addVideoLinksScope.scope, addVideoLinksScope.contextType, TT(AddVideoLinksSingletonRef()), null, true, AddVideoLinksViewModelProvider)

        val createSnapshotScope = Kodein.BindBuilder.WithScope.Impl(TT(CreateSnapshotScopeRef()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(CreateSnapshotBindRef()), null, null) with Singleton(createSnapshotScope.scope, createSnapshotScope.contextType, TT(CreateSnapshotSingletonRef()), null, true, CreateSnapshotViewModelProvider)

        val deleteVideoScope = Kodein.BindBuilder.WithScope.Impl(TT(DeleteVideoScopeRef()), AndroidLifecycleScope.multiItem)
        // With a null tag and null overrides, a second untagged binding of the same bind type in
        // one container falls under Kodein's default override rules.
        builder.Bind(TT(DeleteVideoBindRef()), null, null) with Singleton(deleteVideoScope.scope, deleteVideoScope.contextType, TT(DeleteVideoSingletonRef()), null, true, DeleteVideoViewModelProvider)

        val getLocalCardScope = Kodein.BindBuilder.WithScope.Impl(TT(GetLocalCardScopeRef()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(GetLocalCardBindRef()), null, null) with Singleton(getLocalCardScope.scope, getLocalCardScope.contextType, TT(GetLocalCardSingletonRef()), null, true, GetLocalCardViewModelProvider)

        val checkLinksScope = Kodein.BindBuilder.WithScope.Impl(TT(CheckLinksScopeRef()), AndroidLifecycleScope.multiItem)
        // multiItem keeps a separate instance for each lifecycle owner, so two owners of the
        // context type each get their own view model.
        builder.Bind(TT(CheckLinksBindRef()), null, null) with Singleton(checkLinksScope.scope, checkLinksScope.contextType, TT(CheckLinksSingletonRef()), null, true, CheckLinksViewModelProvider)

        val checkFileLinksScope = Kodein.BindBuilder.WithScope.Impl(TT(CheckFileLinksScopeRef()), AndroidLifecycleScope.multiItem)
        // The last block follows the same pattern. A new binding added here needs its own scope
        // token, bind token, singleton token and provider.
        builder.Bind(TT(CheckFileLinksBindRef()), null, null) with Singleton(checkFileLinksScope.scope, checkFileLinksScope.contextType, TT(CheckFileLinksSingletonRef()), null, true, CheckFileLinksViewModelProvider)
    }
}
