/*
 * Kodein provider function returning the bound fragment's ShortUrlViewModel from its
 * ViewModelStore, using the factory only when none exists.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ShortUrlViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> ShortUrlViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>) = ViewModelProvider(
        binding.context, ShortUrlViewModelFactory(binding)).get(ShortUrlViewModel::class.java)
}
