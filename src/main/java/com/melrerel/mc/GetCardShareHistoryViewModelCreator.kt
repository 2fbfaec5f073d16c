/*
 * Builds GetCardShareHistoryViewModel inside a Kodein binding whose context is a Fragment.
 * ViewModelProvider, keyed on that fragment, returns the instance already stored for it and calls
 * the factory only when none exists yet.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetCardShareHistoryViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object GetCardShareHistoryViewModelCreator : (NoArgSimpleBindingKodein<out Fragment>) -> GetCardShareHistoryViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Fragment>): GetCardShareHistoryViewModel {
        return ViewModelProvider(receiver.context, object : ViewModelProvider.Factory {
            // Ignores modelClass; the unchecked cast holds because this provider is only asked for
            // GetCardShareHistoryViewModel.
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return GetCardShareHistoryViewModel(
            receiver.instance()) as U
            }
        })[GetCardShareHistoryViewModel::class.java]
    }
}
