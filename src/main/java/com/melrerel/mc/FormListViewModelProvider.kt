/*
 * Supplies FormListViewModel to Kodein for fragments, storing it through ViewModelProvider so it
 * survives configuration changes of the fragment.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.FormListViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

val formListViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> FormListViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        // The anonymous factory builds the model from a repository resolved at creation time, not
        // when the provider lambda is defined.
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            @Suppress("UNCHECKED_CAST")
            return FormListViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(FormListViewModel::class.java)
}
