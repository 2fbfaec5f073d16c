/*
 * Supplies GetLocalWebsiteViewModel instances for a Kodein binding whose context is a
 * FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetLocalWebsiteViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object LocalWebsiteViewModelBinding : Function1<NoArgSimpleBindingKodein<FragmentActivity>, GetLocalWebsiteViewModel> {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): GetLocalWebsiteViewModel {
        // The activity's ViewModelStore keeps the instance, so LocalWebsiteViewModelFactory runs
        // only on the first request for each activity.
        return ViewModelProvider(kodein.context, LocalWebsiteViewModelFactory(kodein))[GetLocalWebsiteViewModel::class.java]
    }
}
