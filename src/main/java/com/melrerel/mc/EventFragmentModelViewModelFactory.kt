/*
 * Supplies EventViewModel instances to ViewModelProvider, pulling a tagged lifecycle owner and an
 * untagged repository from the binding's Kodein context.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class EventFragmentModelViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The lifecycle owner is looked up under the "reportEvent" tag
        val instance = kodein.dkodein.Instance(TT(EventFragmentModelLifecycleOwnerType()), "reportEvent")
        // The repository is untagged.
        val instance2 = kodein.dkodein.Instance(TT(EventFragmentModelCloudRepositoryType()), null)
        // If either binding is missing, dkodein.Instance throws before any EventViewModel is
        // built.
        return EventViewModel(instance, instance2) as U
    }
}
