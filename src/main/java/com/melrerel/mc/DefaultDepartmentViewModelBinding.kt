/*
 * Builds the DefaultDepartmentViewModel held by the binding's FragmentActivity, giving it a
 * CloudRepository from the same Kodein container. ViewModelProvider keeps one instance per
 * activity store, so the factory below runs only when none is stored yet.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.DefaultDepartmentViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DefaultDepartmentViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> DefaultDepartmentViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): DefaultDepartmentViewModel {
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // The repository lookup sits inside create, so an invoke that finds a stored view
                // model does no lookup at all.
                val cloudRepository = kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)
                return DefaultDepartmentViewModel(cloudRepository) as U
            }
        }).get(DefaultDepartmentViewModel::class.java)
    }
}
