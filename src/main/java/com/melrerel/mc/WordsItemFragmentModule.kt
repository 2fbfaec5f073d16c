/*
 * Registers WordsItemViewModule in a Kodein builder, scoped per Fragment through
 * AndroidLifecycleScope.multiItem, with WordsItemFragmentViewModelProvider as the creator called
 * when no instance exists for that fragment.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object WordsItemFragmentModule : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        val binder = builder.Bind(TT(WordsItemFragmentBindType()), null, null)
        // one view model instance per fragment lifecycle
        val scope = Kodein.BindBuilder.WithScope.Impl(TT(WordsItemFragmentScopedType()), AndroidLifecycleScope.multiItem)
        // Key and created type come from two separate tokens that both name WordsItemViewModule,
        // so they must stay in step.
        binder with Singleton(scope.scope, scope.contextType,
            TT(WordsItemFragmentSingletonType()), null, true, WordsItemFragmentViewModelProvider)
    }


}
