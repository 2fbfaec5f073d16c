package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CreateSnapshotViewModelFactory (private val kodein: NoArgSimpleBindingKodein<out Fragment>)
    : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; CreateSnapshotViewModelProvider requests only
     * CreateSnapshotViewModel, so the cast holds.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // A null tag resolves the untagged CloudRepository binding.
        val instance = kodein.dkodein.Instance(TT(CreateSnapshotViewModelCloudRepositoryType()), null)
        return CreateSnapshotViewModel(instance) as U
    }
}
