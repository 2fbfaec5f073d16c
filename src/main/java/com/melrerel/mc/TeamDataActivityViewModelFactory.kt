/*
 * Adapts a Kodein binding context to ViewModelProvider.Factory. The repository is resolved inside
 * create, so the lookup happens only when the provider asks for a new model.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Builds a DepartmentViewModel from the CloudRepository bound in the given Kodein context.
class TeamDataActivityViewModelFactory(private val bindingKodein: NoArgSimpleBindingKodein<*>) :
    ViewModelProvider.Factory {
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // The lookup runs on every create call, and if no CloudRepository binding exists, Kodein
        // raises a retrieval error at this point.
        return DepartmentViewModel(bindingKodein.instance<CloudRepository>()) as U
    }
}
