/*
 * Provides the creator the Fragment-scoped Kodein Singleton runs to obtain a WordsItemViewModule
 * for the binding context's fragment.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.WordsItemViewModule
import org.kodein.di.bindings.NoArgSimpleBindingKodein

 internal object WordsItemFragmentViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> WordsItemViewModule {
    /**
     * The fragment's ViewModelStore caches the result, so the factory runs once per store and
     * later calls reuse that instance.
     */
    override  fun invoke(kodein: NoArgSimpleBindingKodein<out Fragment>): WordsItemViewModule =
        ViewModelProvider(kodein.context, WordsItemFragmentViewModelFactory(
            kodein
        )).get(WordsItemViewModule::class.java)
}
