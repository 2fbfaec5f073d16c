package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class EventFragmentModelViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The lifecycle owner is looked up under the "reportEvent" tag
        val instance = (kodein as DKodeinAware).dkodein.Instance(TT(EventFragmentModelLifecycleOwnerType()), "reportEvent") as LifecycleOwner
        // The repository is untagged, and both casts throw unless the binding is DKodeinAware.
        val instance2 = (kodein as DKodeinAware).dkodein.Instance(TT(EventFragmentModelCloudRepositoryType()), null) as CloudRepository
        // Owner comes first, repository second; modelClass is not consulted.
        return EventViewModel(instance, instance2) as U
    }
}
