/*
 * Gets a DepartmentViewModel through the fragment's ViewModelProvider, which reuses the instance
 * already stored for that fragment or asks the factory for a new one.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DepartmentViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> DepartmentViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out Fragment>) = kodein.run {
        ViewModelProvider(context, DepartmentViewModelFactory(this)).get(DepartmentViewModel::class.java)
    }
}
