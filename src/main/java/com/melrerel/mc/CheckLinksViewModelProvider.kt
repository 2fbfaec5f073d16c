/*
 * A Kodein provider function that returns the CheckLinksViewModel tied to the binding's
 * FragmentActivity, built through CheckLinksViewModelFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CheckLinksViewModelProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> CheckLinksViewModel {
    /**
     * ViewModelProvider returns the instance already stored for this activity, so the factory runs
     * only once per activity.
     */
    override fun invoke(
        binding: NoArgSimpleBindingKodein<FragmentActivity>
    ): CheckLinksViewModel = ViewModelProvider(
        binding.context,
        CheckLinksViewModelFactory(binding)
    ).get(CheckLinksViewModel::class.java)
}
