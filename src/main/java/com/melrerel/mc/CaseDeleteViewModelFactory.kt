/*
 * Turns a Kodein binding context into a ViewModelProvider.Factory; each create call looks the
 * CloudRepository up again, untagged, through the binding's direct container before building the
 * view model.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/** Builds CaseDeleteViewModel from the container's CloudRepository; modelClass is never read. */
class CaseDeleteViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * U is erased, so the cast cannot be checked at runtime and the warning is silenced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U =
        CaseDeleteViewModel(kodein.dkodein.Instance(TT(CloudRepositoryTypeRef()), null)) as U
}
