/*
 * Kodein provider function returning the bound fragment's MaterialListViewModel from its
 * ViewModelStore, calling the factory only when none is stored yet.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.MaterialListViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MaterialListViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> MaterialListViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>) = ViewModelProvider(
        binding.context, MaterialListViewModelFactory(binding)).get(MaterialListViewModel::class.java)
}
