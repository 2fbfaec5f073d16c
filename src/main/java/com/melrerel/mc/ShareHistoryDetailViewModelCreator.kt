/*
 * Builds ShareHistoryDetailViewModel in a Kodein binding whose context is a FragmentActivity
 * rather than a Fragment. Lookups made with the same activity therefore receive the instance held
 * in that activity's ViewModelStore, and the factory runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ShareHistoryDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object ShareHistoryDetailViewModelCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> ShareHistoryDetailViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<out FragmentActivity>): ShareHistoryDetailViewModel {
        return ViewModelProvider(receiver.context, object : ViewModelProvider.Factory {
            // Runs only on a first lookup; the second constructor argument is resolved by type
            // alone, with no tag.
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // The lifecycle owner is bound under the "shareHistoryDetail" tag
                return ShareHistoryDetailViewModel(
            receiver.instance(tag="shareHistoryDetail"),
            receiver.instance()) as U
            }
        })[ShareHistoryDetailViewModel::class.java]
    }
}
