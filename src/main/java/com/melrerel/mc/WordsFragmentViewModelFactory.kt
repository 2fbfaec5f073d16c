/*
 * Builds a WordsViewModule for Android's ViewModelProvider, fetching its CloudRepository from the
 * Kodein binding context the factory holds.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.WordsViewModule
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class WordsFragmentViewModelFactory(private val kodein:NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {


    /**
     * modelClass is not read, so the cast returns a WordsViewModule for any requested class,
     * matching WordsFragmentViewModelProvider's single get call.
     */
    @Suppress("UNCHECKED_CAST")
    override  fun <U : ViewModel> create(modelClass: Class<U>): U =
        WordsViewModule(kodein.dkodein.Instance(
            TT(WordsFragmentCloudRepositoryType()), null)) as U

}
