/*
 * Supplies GetWebsiteViewModel instances for a Kodein binding whose context is a FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object WebsiteViewModelBinding : Function1<NoArgSimpleBindingKodein<FragmentActivity>, GetWebsiteViewModel> {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): GetWebsiteViewModel {
        // The activity's ViewModelStore keeps the instance, so WebsiteViewModelFactory runs only
        // on the first request for each activity.
        return ViewModelProvider(kodein.context, WebsiteViewModelFactory(kodein))[GetWebsiteViewModel::class.java]
    }
}
