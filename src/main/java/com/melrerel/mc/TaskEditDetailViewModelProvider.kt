/*
 * Supplies the TaskEditDetailViewModel for an activity-context Kodein binding by asking a
 * ViewModelProvider tied to that activity, whose factory resolves a LifecycleOwner tagged
 * "taskEdit" and an untagged CloudRepository from the same container.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object TaskEditDetailViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> TaskEditDetailViewModel {
    override fun invoke(it: NoArgSimpleBindingKodein<FragmentActivity>): TaskEditDetailViewModel {
        // get returns the instance already held in the activity's ViewModelStore when one exists,
        // so the factory and its two lookups run only on the first request for that store.
        return ViewModelProvider(
            it.context, object : ViewModelProvider.Factory {
                override fun <U : ViewModel?> create(modelClass: Class<U>): U {
                    @Suppress("UNCHECKED_CAST")
                    return TaskEditDetailViewModel(
                        it.dkodein.Instance(TT(object : TypeReference<LifecycleOwner>() {}), "taskEdit"),
                        it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)
                    ) as U
                }
            }
        ).get(TaskEditDetailViewModel::class.java)
    }
}
