/*
 * Gives a GetDefaultDepartmentViewModel tied to the FragmentActivity in the binding context; the
 * view model is created at most once per activity store, with CloudRepository resolved from the
 * container at that moment.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.GetDefaultDepartmentViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GetDefaultDepartmentViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> GetDefaultDepartmentViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): GetDefaultDepartmentViewModel {
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            // The suppression covers the cast in create, which returns
            // GetDefaultDepartmentViewModel whatever class is requested, matching the get call.
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                val cloudRepository = kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)
                return GetDefaultDepartmentViewModel(cloudRepository) as U
            }
        }).get(GetDefaultDepartmentViewModel::class.java)
    }
}
