/*
 * Builds an OrganizationViewModel for a FragmentActivity context when a Kodein no-arg binding is
 * resolved. Construction goes to KotlinViewModelProvider as a lambda that takes CloudRepository
 * from the container.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.OrganizationViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import com.melrerel.module_common.extensions.log
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object OrganizationViewModelCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> OrganizationViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): OrganizationViewModel {
        // The view model is requested against binding.context, and CloudRepository must be bound
        // in the same container or resolution fails.
        return KotlinViewModelProvider.of<OrganizationViewModel>(binding.context) {
                "mainModule factory".log("main module bind MainViewModule")
                OrganizationViewModel(binding.instance<CloudRepository>())
            }
    }

}
