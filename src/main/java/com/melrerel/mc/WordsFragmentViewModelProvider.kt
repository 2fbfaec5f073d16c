/*
 * Provides the creator the Fragment-scoped Kodein Singleton runs to obtain a WordsViewModule for
 * the binding context's fragment.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.WordsViewModule
import org.kodein.di.bindings.NoArgSimpleBindingKodein

 internal object WordsFragmentViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> WordsViewModule {
    /**
     * The fragment's ViewModelStore caches the result, so the factory runs once per fragment store
     * and later calls return it.
     */
    override  fun invoke(kodein: NoArgSimpleBindingKodein<out Fragment>): WordsViewModule =
        ViewModelProvider(kodein.context, WordsFragmentViewModelFactory(
            kodein
        )).get(WordsViewModule::class.java)
}
