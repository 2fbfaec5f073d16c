/*
 * Gets ChangePasswordViewModel from the fragment's ViewModelStore. ChangePasswordViewModelFactory
 * builds it only when none is stored, so the model survives configuration changes.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ChangePasswordViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ChangePasswordViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> ChangePasswordViewModel {
    override fun invoke(subDI: NoArgSimpleBindingKodein<out Fragment>): ChangePasswordViewModel =
        ViewModelProvider(subDI.context, ChangePasswordViewModelFactory(subDI)).get(ChangePasswordViewModel::class.java)
}
