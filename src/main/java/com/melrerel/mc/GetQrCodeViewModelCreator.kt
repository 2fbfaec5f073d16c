/*
 * Builds or fetches a GetQrShortUrlViewModel for the FragmentActivity that Kodein passes as the
 * binding context. ViewModelProvider calls the anonymous factory only when that store holds no
 * instance of the class yet, so later calls return the stored one.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// The view model lives in the activity's ViewModelStore; its dependencies come from Kodein.
val getQrCodeViewModelCreator: NoArgSimpleBindingKodein<FragmentActivity>.() -> GetQrShortUrlViewModel = {
    ViewModelProvider(this.context, object : ViewModelProvider.Factory {
        // The unchecked cast holds because get only requests GetQrShortUrlViewModel.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The LifecycleOwner is resolved by the tag "getQrCode", so a binding with that tag
            // must exist.
            return GetQrShortUrlViewModel(instance<LifecycleOwner>("getQrCode"), instance<CloudRepository>()) as T
        }
    }).get(GetQrShortUrlViewModel::class.java)
}
