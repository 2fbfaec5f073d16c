/*
 * Supplies GetLocalCardViewModel instances for a Kodein binding whose context is a
 * FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object LocalCardViewModelBinding : Function1<NoArgSimpleBindingKodein<FragmentActivity>, GetLocalCardViewModel> {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): GetLocalCardViewModel {
        // The activity's ViewModelStore keeps the instance, so LocalCardViewModelFactory runs only
        // on the first request for each activity.
        return ViewModelProvider(kodein.context, LocalCardViewModelFactory(kodein))[GetLocalCardViewModel::class.java]
    }
}
