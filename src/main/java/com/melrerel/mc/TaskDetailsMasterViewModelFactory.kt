/*
 * Lets a ViewModelProvider build MasterTaskDetailsViewModel, handing it a CloudRepository resolved
 * without a tag from the Kodein binding context passed in.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.MasterTaskDetailsViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The context is held so the repository is looked up only when create runs.
 */
class TaskDetailsMasterViewModelFactory(
    private val kodein:  NoArgSimpleBindingKodein<*>
): ViewModelProvider.Factory {
    //在这里提供关键依赖，并懒加载对象实例
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Any requested class yields MasterTaskDetailsViewModel.
        return MasterTaskDetailsViewModel(kodein.dkodein.Instance(TT(TaskDetailsMasterCloudRepositoryType()), null)) as U
    }
}
