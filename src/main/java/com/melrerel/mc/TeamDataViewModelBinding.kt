/*
 * Produces the TeamDataViewModel owned by the binding's FragmentActivity: the activity's
 * ViewModelStore is checked first, and only when it has none does the anonymous factory build one
 * around a CloudRepository obtained from the DI container.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.TeamDataViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object TeamDataViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> TeamDataViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): TeamDataViewModel {
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // Calls that hit a stored TeamDataViewModel skip this repository lookup, since it
                // runs inside create.
                return TeamDataViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
            }
        }).get(TeamDataViewModel::class.java)
    }
}
