/*
 * Supplies UpdateCustomerInfoViewModel to a Kodein binding whose context is a FragmentActivity. An
 * inline factory builds the model with a RemoteCloudDataSource resolved from the binding's Kodein.
 * ViewModelProvider keeps one instance per activity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.viewmodels.UpdateCustomerInfoViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object UpdateCustomerInfoViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> UpdateCustomerInfoViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): UpdateCustomerInfoViewModel {
        val context = kodein.context
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
                // modelClass is ignored. The unchecked cast to T matches because the get call
                // below requests only UpdateCustomerInfoViewModel.
                return UpdateCustomerInfoViewModel(kodein.dkodein.Instance(TT(object : TypeReference<RemoteCloudDataSource>() {}), null)) as T
            }
        }
        return ViewModelProvider(context, factory).get(UpdateCustomerInfoViewModel::class.java)
    }

}
