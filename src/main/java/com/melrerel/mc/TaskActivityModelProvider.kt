/*
 * Produces ExecutorTaskDetailsViewModel for the Kodein binding through the activity's
 * ViewModelProvider, so a model already in the activity's store is reused and
 * TaskActivityViewModelFactory runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailsViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

//在这里提供ViewModel创建的具体过程，实例化 ViewModel
internal object TaskActivityModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> ExecutorTaskDetailsViewModel {
    override fun invoke(instance: NoArgSimpleBindingKodein<FragmentActivity>): ExecutorTaskDetailsViewModel {
        return ViewModelProvider(instance.context, TaskActivityViewModelFactory(instance))
            .get(ExecutorTaskDetailsViewModel::class.java)
    }
}
