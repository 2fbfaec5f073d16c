/*
 * Builds a PosterListViewModel when Android's ViewModelProvider asks for one. Its CloudRepository
 * comes from the Kodein binding context passed to the constructor.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.PosterListViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class PosterListViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
    /**
     * Returns a PosterListViewModel whatever modelClass names, cast unchecked to U; the repository
     * lookup passes a null tag.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return PosterListViewModel(kodein.dkodein.Instance(
            TT(PosterListCloudRepositoryRef()), null)) as U
    }
}
