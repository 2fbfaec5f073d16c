/*
 * Constructs NotificationViewModel with a CloudRepository taken from the Kodein binding it is
 * handed.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.NotificationViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ModuleManagerNotificationFragmentViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; the unchecked cast holds because the creator asks only for
     * NotificationViewModel. The repository lookup uses no tag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = NotificationViewModel(kodein.dkodein.Instance(TT(ModuleManagerNotificationFragmentViewModelCloudRepositoryRef()), null)) as T
}
