/*
 * Registers three view-model bindings into a Kodein builder: card detail, website and local card.
 * Each follows the same three steps: declare the bound type, attach
 * AndroidLifecycleScope.multiItem for FragmentActivity contexts, then bind a Singleton whose
 * creator builds the instance on first request within that scope.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.Singleton

// Each view model is a singleton per activity lifecycle.
internal object CardDetailActivityModelInit : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        val cardDetailBinder = builder.Bind(TT(CardDetailViewModelBindType()), null, null)
        // multiItem keeps a separate registry per activity, holding several bindings at once and
        // dropping them when that activity is destroyed.
        val cardDetailScope = Kodein.BindBuilder.WithScope.Impl(TT(CardDetailViewModelScopedType()), AndroidLifecycleScope.multiItem as Scope<FragmentActivity>)
        // The true flag makes the Singleton create under a lock, so concurrent first requests for
        // one activity share a single instance.
        cardDetailBinder.with(Singleton(cardDetailScope.scope, cardDetailScope.contextType, TT(CardDetailViewModelSingletonType()), null, true,
            CardDetailViewModelBinding))
        val websiteBinder = builder.Bind(TT(WebsiteViewModelBindType()), null, null)
        val websiteScope = Kodein.BindBuilder.WithScope.Impl(TT(WebsiteViewModelScopedType()), AndroidLifecycleScope.multiItem as Scope<FragmentActivity>)
        websiteBinder.with(Singleton(websiteScope.scope, websiteScope.contextType, TT(WebsiteViewModelSingletonType()), null, true,
            ActivityWebsiteViewModelProvider))
        val localCardBinder = builder.Bind(TT(LocalCardViewModelBindType()), null, null)
        val localCardScope = Kodein.BindBuilder.WithScope.Impl(TT(LocalCardViewModelScopedType()), AndroidLifecycleScope.multiItem as Scope<FragmentActivity>)
        localCardBinder.with(Singleton(localCardScope.scope, localCardScope.contextType, TT(LocalCardViewModelSingletonType()), null, true,
            ActivityLocalCardViewModelProvider))
    }
}
