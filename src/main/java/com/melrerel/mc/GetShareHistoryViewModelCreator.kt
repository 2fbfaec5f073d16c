/*
 * Builds GetShareHistoryViewModel inside a Kodein binding whose context is a Fragment.
 * ViewModelProvider, keyed on that fragment, reuses the stored instance and calls the factory only
 * on the first lookup.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetShareHistoryViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object GetShareHistoryViewModelCreator : (NoArgSimpleBindingKodein<out Fragment>) -> GetShareHistoryViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Fragment>): GetShareHistoryViewModel {
        return ViewModelProvider(receiver.context, object : ViewModelProvider.Factory {
            // The single constructor argument is resolved from Kodein by its inferred type; the
            // cast to U is unchecked.
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return GetShareHistoryViewModel(
            receiver.instance()) as U
            }
        })[GetShareHistoryViewModel::class.java]
    }
}
