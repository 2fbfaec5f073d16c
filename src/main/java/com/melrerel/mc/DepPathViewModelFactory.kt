/*
 * Lets ViewModelProvider build DepPathViewModel with its dependency taken from Kodein; the
 * untagged CloudRepository is fetched afresh on every create call.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.DepPathViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/** Builds DepPathViewModel from the container's CloudRepository; modelClass is never read. */
class DepPathViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * Erasure leaves the cast to U unchecked at runtime, so the warning is suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U =
        DepPathViewModel(kodein.dkodein.Instance(TT(CloudRepositoryTypeRef()), null)) as U
}
