package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CreateSnapshotViewModelFactory(val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: this always builds CreateSnapshotViewModel, and the kodein
     * receiver must be DKodeinAware.
     */
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        return (CreateSnapshotViewModel((kodein as DKodeinAware).dkodein.Instance(TT(CreateSnapshotCloudRepositoryRef()), null) as CloudRepository) as U)
    }
}
