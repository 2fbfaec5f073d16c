/*
 * Creates MasterTaskDetailsViewModel for the fragment-scoped binding through the fragment's
 * ViewModelProvider, reusing any model already in the fragment's store and otherwise calling
 * TaskDetailsMasterViewModelFactory with this binding context.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.MasterTaskDetailsViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

//在这里提供ViewModel创建的具体过程，实例化 ViewModel
internal object TaskDetailsMasterFragmentProvider : (NoArgSimpleBindingKodein<Fragment>) -> MasterTaskDetailsViewModel {
    override fun invoke(instance: NoArgSimpleBindingKodein<Fragment>): MasterTaskDetailsViewModel {
        return ViewModelProvider(instance.context, TaskDetailsMasterViewModelFactory(instance))
            .get(MasterTaskDetailsViewModel::class.java)
    }
}
