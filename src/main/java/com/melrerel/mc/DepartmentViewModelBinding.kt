/*
 * Supplies the DepartmentViewModel for a FragmentActivity: ViewModelProvider looks it up in the
 * activity's store and, on a miss, calls the factory here, which pulls CloudRepository from the
 * container and constructs the model.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DepartmentViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> DepartmentViewModel {
    /**
     * Repeated calls for one activity yield the same instance until that activity's store is
     * cleared.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): DepartmentViewModel {
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                val cloudRepository = kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)
                return DepartmentViewModel(cloudRepository) as U
            }
        }).get(DepartmentViewModel::class.java)
    }
}
