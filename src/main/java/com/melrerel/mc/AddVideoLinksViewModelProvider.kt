/*
 * A Kodein provider function that returns the AddVideoLinksViewModel tied to the binding's
 * FragmentActivity, built through AddVideoLinksViewModelFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.AddVideoLinksViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AddVideoLinksViewModelProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> AddVideoLinksViewModel {
    /**
     * ViewModelProvider returns the instance already stored for this activity, so the factory runs
     * only when none exists yet.
     */
    override fun invoke(
        binding: NoArgSimpleBindingKodein<FragmentActivity>
    ): AddVideoLinksViewModel = ViewModelProvider(
        binding.context,
        AddVideoLinksViewModelFactory(binding)
    ).get(AddVideoLinksViewModel::class.java)
}
