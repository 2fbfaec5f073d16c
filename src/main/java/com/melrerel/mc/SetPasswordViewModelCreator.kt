/*
 * Returns the SetPasswordViewModel held by the fragment's ViewModelStore;
 * SetPasswordViewModelFactory runs only when the store has none, so a recreated fragment reuses
 * the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.SetPasswordViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SetPasswordViewModelCreator: (NoArgSimpleBindingKodein<out Fragment>) -> SetPasswordViewModel {
	override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>): SetPasswordViewModel {
		return ViewModelProvider(binding.context,
			SetPasswordViewModelFactory(binding)).get(SetPasswordViewModel::class.java)
	}
}
