package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class GetVideoDetailViewModelFactory(val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: this always builds GetVideoDetailViewModel, and the kodein
     * receiver must be DKodeinAware.
     */
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        return (GetVideoDetailViewModel((kodein as DKodeinAware).dkodein.Instance(TT(GetVideoDetailCloudRepositoryRef()), null) as CloudRepository) as U)
    }
}
