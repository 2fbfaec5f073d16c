/*
 * Builds the per-Fragment NotificationViewModel that the Kodein singleton binding stores.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.NotificationViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ModuleManagerNotificationFragmentViewModelCreator : (NoArgSimpleBindingKodein<Fragment>) -> com.melrerel.mc.ui.viewmodels.NotificationViewModel {
    /**
     * Goes through the fragment's ViewModelProvider, so an instance already in its ViewModelStore
     * is reused; the factory runs only when none exists.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<Fragment>): NotificationViewModel =
        ViewModelProvider(binding.context, ModuleManagerNotificationFragmentViewModelFactory(binding)).get(NotificationViewModel::class.java)
}
