/*
 * Produces a MaterialDetailViewModel for a FragmentActivity context by asking that activity's
 * ViewModelProvider. The anonymous factory runs only when the store holds no instance yet.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.MaterialDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Gets the view model from the activity's ViewModelStore, building it from the injected dependencies.
internal object MaterialDetailViewModelCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> MaterialDetailViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): MaterialDetailViewModel = ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
                    // The LifecycleOwner is fetched under the "materialDetail" tag and the
                    // CloudRepository untagged. A missing binding fails only at first creation,
                    // and the cast to U holds because get always requests MaterialDetailViewModel.
                    override fun <U : ViewModel> create(modelClass: Class<U>) = MaterialDetailViewModel(kodein.dkodein.Instance<LifecycleOwner>(TT(MaterialDetailProviderLifecycleOwner()), "materialDetail"), kodein.dkodein.Instance<CloudRepository>(TT(CloudRepository::class.java), null)) as U
                }).get(MaterialDetailViewModel::class.java)
}
