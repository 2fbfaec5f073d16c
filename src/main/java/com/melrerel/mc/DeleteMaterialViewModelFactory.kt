/*
 * Creates DeleteMaterialViewModel for a fragment-scoped Kodein binding, injecting the untagged
 * CloudRepository that the binding's Kodein resolves.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class DeleteMaterialViewModelFactory (private val kodein: NoArgSimpleBindingKodein<out Fragment>)
    : ViewModelProvider.Factory {
    /**
     * Ignores modelClass, so the unchecked cast is sound only when DeleteMaterialViewModel is
     * requested, as the provider does.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        val instance = kodein.dkodein.Instance(TT(DeleteMaterialViewModelCloudRepositoryType()), null)
        return DeleteMaterialViewModel(instance) as U
    }
}
