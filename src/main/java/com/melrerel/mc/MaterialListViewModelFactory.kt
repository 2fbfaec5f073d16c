/*
 * Creates MaterialListViewModel for a fragment-scoped Kodein binding, injecting the untagged
 * CloudRepository resolved from that binding.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.MaterialListViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class MaterialListViewModelFactory (private val kodein: NoArgSimpleBindingKodein<out Fragment>)
    : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; the unchecked cast is sound only when MaterialListViewModel is the
     * requested class.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return MaterialListViewModel(kodein.dkodein.Instance(TT(MaterialListViewModelCloudRepositoryType()), null)) as U
    }
}
