/*
 * Kodein provider function that gets the bound fragment's DeleteMaterialViewModel through
 * ViewModelProvider, so the factory runs only when that fragment's store lacks one.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DeleteMaterialViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> DeleteMaterialViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>) = ViewModelProvider(
        binding.context, DeleteMaterialViewModelFactory(binding)).get(DeleteMaterialViewModel::class.java)
}
