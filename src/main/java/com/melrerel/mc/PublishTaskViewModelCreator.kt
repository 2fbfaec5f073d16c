/*
 * Builds the PublishTaskViewModel for an activity-bound Kodein binding. It goes through the
 * activity's ViewModelProvider, so the stored instance is reused rather than rebuilt while the
 * activity's ViewModelStore lives.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.PublishTaskViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object PublishTaskViewModelCreator :
    (NoArgSimpleBindingKodein<out FragmentActivity>) -> PublishTaskViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>) =
            ViewModelProvider(
                    kodein.context,
                    object : ViewModelProvider.Factory {
                        override fun <U : ViewModel> create(modelClass: Class<U>): U {
                            // The LifecycleOwner is fetched under the tag "publishTask", so a
                            // binding with that exact tag must exist. The CloudRepository comes
                            // from the untagged binding.
                            return PublishTaskViewModel(
                                kodein.instance<LifecycleOwner>(
                                    "publishTask"
                                ),
                                kodein.instance<CloudRepository>()
                            ) as U
                        }
                    }
            ).get(PublishTaskViewModel::class.java)
}
