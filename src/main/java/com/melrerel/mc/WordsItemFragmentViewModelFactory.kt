/*
 * Builds a WordsItemViewModule for Android's ViewModelProvider, fetching its CloudRepository from
 * the Kodein binding context the factory holds.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.WordsItemViewModule
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class WordsItemFragmentViewModelFactory(private val kodein:NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {


    /**
     * modelClass is not read, so the cast returns a WordsItemViewModule for any requested class,
     * matching WordsItemFragmentViewModelProvider's single get call.
     */
    @Suppress("UNCHECKED_CAST")
    override  fun <U : ViewModel> create(modelClass: Class<U>): U =
        WordsItemViewModule(kodein.dkodein.Instance(
            TT(WordsItemFragmentCloudRepositoryType()), null)) as U

}
