package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CreateSnapshotViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> CreateSnapshotViewModel {
    /**
     * Each call reuses the fragment's stored instance; a new factory is built but used only once
     * per store.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>) = ViewModelProvider(
        binding.context, CreateSnapshotViewModelFactory(binding)).get(CreateSnapshotViewModel::class.java)
}
