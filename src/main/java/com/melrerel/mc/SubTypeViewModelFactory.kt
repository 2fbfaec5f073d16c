/*
 * Builds a SubTypeViewModel when Android's ViewModelProvider asks for one. Its CloudRepository
 * comes from the Kodein binding context passed to the constructor.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class SubTypeViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
    /**
     * Returns a SubTypeViewModel whatever modelClass names, cast unchecked to U; the lookup passes
     * a null tag.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return SubTypeViewModel(kodein.dkodein.Instance(
            TT(SubTypeCloudRepositoryRef()), null)) as U
    }
}
