/*
 * Returns the DepPathViewModel scoped to the binding's FragmentActivity, built through a one-off
 * factory that passes in CloudRepository from Kodein.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.DepPathViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DepPathViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> DepPathViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): DepPathViewModel {
        // kodein.context is the activity, and its ViewModelStore decides whether a stored instance
        // is reused or the factory is called.
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                val cloudRepository = kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)
                // modelClass is ignored; the cast holds because the get call below requests
                // DepPathViewModel.
                return DepPathViewModel(cloudRepository) as U
            }
        }).get(DepPathViewModel::class.java)
    }
}
