/*
 * Resolves a SearchItemViewModel for a FragmentActivity through ViewModelProvider, so
 * configuration changes reuse the stored instance; construction happens in the inline factory with
 * a CloudRepository looked up from Kodein.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.SearchItemViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object SearchItemViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> SearchItemViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): SearchItemViewModel {
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // Passing null as the tag selects the untagged CloudRepository binding.
                return SearchItemViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
            }
        }).get(SearchItemViewModel::class.java)
    }
}
