/*
 * Supplies TaskDateViewModel for the fragment-scoped binding through the fragment's
 * ViewModelProvider, which returns a stored model when present and otherwise calls
 * TaskDateViewModelFactory with this binding context.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.TaskDateViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

//在这里提供ViewModel创建的具体过程，实例化 ViewModel
internal object TaskDateFragmentModelProvider : (NoArgSimpleBindingKodein<Fragment>) -> TaskDateViewModel {
    override fun invoke(instance: NoArgSimpleBindingKodein<Fragment>): TaskDateViewModel {
        return ViewModelProvider(instance.context, TaskDateViewModelFactory(instance))
            .get(TaskDateViewModel::class.java)
    }
}
