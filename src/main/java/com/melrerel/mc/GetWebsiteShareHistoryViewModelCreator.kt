/*
 * Builds GetWebsiteShareHistoryViewModel inside a Kodein binding whose context is a Fragment.
 * ViewModelProvider, keyed on that fragment, returns the stored instance and calls the factory
 * only when none exists yet.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetWebsiteShareHistoryViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object GetWebsiteShareHistoryViewModelCreator : (NoArgSimpleBindingKodein<out Fragment>) -> GetWebsiteShareHistoryViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Fragment>): GetWebsiteShareHistoryViewModel {
        return ViewModelProvider(receiver.context, object : ViewModelProvider.Factory {
            // Ignores modelClass; the unchecked cast holds because this provider is only asked for
            // GetWebsiteShareHistoryViewModel.
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return GetWebsiteShareHistoryViewModel(
            receiver.instance()) as U
            }
        })[GetWebsiteShareHistoryViewModel::class.java]
    }
}
