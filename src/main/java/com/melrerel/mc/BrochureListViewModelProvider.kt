/*
 * Gives Kodein a provider that returns the fragment's BrochureListViewModel, creating it on first
 * request with a CloudRepository resolved from the same container.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.BrochureListViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

val brochureListViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> BrochureListViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        // Runs only when the fragment's ViewModelStore lacks this model; modelClass is ignored,
        // which works because get always asks for BrochureListViewModel.
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            @Suppress("UNCHECKED_CAST")
            return BrochureListViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(BrochureListViewModel::class.java)
}
