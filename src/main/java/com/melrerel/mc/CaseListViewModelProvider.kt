/*
 * Resolves the CaseListViewModel kept for the binding's fragment, so repeated injections into one
 * fragment share a single instance.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.CaseListViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

val caseListViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> CaseListViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            // The suppression covers the generic cast to U; the null argument asks Kodein for the
            // untagged CloudRepository binding.
            @Suppress("UNCHECKED_CAST")
            return CaseListViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(CaseListViewModel::class.java)
}
