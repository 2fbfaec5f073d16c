/*
 * A Kodein provider function that returns the CheckFileLinksViewModel tied to the binding's
 * FragmentActivity, built through CheckFileLinksViewModelFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CheckFileLinksViewModelProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> CheckFileLinksViewModel {
    /**
     * ViewModelProvider returns the instance already stored for this activity, so the factory runs
     * only on the first request.
     */
    override fun invoke(
        binding: NoArgSimpleBindingKodein<FragmentActivity>
    ): CheckFileLinksViewModel = ViewModelProvider(
        binding.context,
        CheckFileLinksViewModelFactory(binding)
    ).get(CheckFileLinksViewModel::class.java)
}
