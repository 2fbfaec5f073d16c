/*
 * Builds a SetPasswordViewModel whose repository comes from the binding's Kodein container;
 * modelClass is ignored, so the result is cast unchecked to whatever type was asked for.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.SetPasswordViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class SetPasswordViewModelFactory(private val binding: NoArgSimpleBindingKodein<*>)
	: ViewModelProvider.Factory {
	override fun <U: ViewModel>create(modelClass: Class<U>): U {
		return SetPasswordViewModel(
			binding.dkodein.Instance(TT(CloudRepositoryTypeRef()), null)) as U
	}
}
