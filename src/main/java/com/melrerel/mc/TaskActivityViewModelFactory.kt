/*
 * Gives ViewModelProvider an ExecutorTaskDetailsViewModel whose CloudRepository is pulled from the
 * binding's Kodein through a type token.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailsViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/** Builds ExecutorTaskDetailsViewModel from the container's CloudRepository; modelClass is never read. */
class TaskActivityViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * Unchecked: the instance is returned as U whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U =
        ExecutorTaskDetailsViewModel(kodein.dkodein.Instance(TT(CloudRepositoryTypeRef()), null)) as U
}
