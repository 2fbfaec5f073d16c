package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CheckLinksViewModelFactory(
    private val kodein: NoArgSimpleBindingKodein<*>
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read; this always returns CheckLinksViewModel, so it serves only that
     * class.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Throws ClassCastException unless the binding is DKodeinAware.
        val dkodein = (kodein as DKodeinAware).dkodein
        val instance = dkodein.Instance(TT(CheckLinksCloudRepositoryType()), null)
        return CheckLinksViewModel(instance as CloudRepository) as U
    }
}
