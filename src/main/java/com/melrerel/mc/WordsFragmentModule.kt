/*
 * Registers WordsViewModule in a Kodein builder, scoped per Fragment through
 * AndroidLifecycleScope.multiItem, with WordsFragmentViewModelProvider as the creator called when
 * no instance exists for that fragment.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object WordsFragmentModule : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        val binder = builder.Bind(TT(WordsFragmentBindType()), null, null)
        // one view model instance per fragment lifecycle
        val scope = Kodein.BindBuilder.WithScope.Impl(TT(WordsFragmentScopedType()), AndroidLifecycleScope.multiItem)
        // The key from WordsFragmentBindType and the created type from WordsFragmentSingletonType
        // both name WordsViewModule, which keeps the binding consistent.
        binder with Singleton(scope.scope, scope.contextType,
            TT(WordsFragmentSingletonType()), null, true, WordsFragmentViewModelProvider)
    }


}
