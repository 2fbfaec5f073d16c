/*
 * Supplies GetCardDetailViewModel instances for a Kodein binding whose context is a
 * FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CardDetailViewModelBinding : Function1<NoArgSimpleBindingKodein<FragmentActivity>, GetCardDetailViewModel> {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): GetCardDetailViewModel {
        // The activity's ViewModelStore keeps the instance, so CardDetailViewModelFactory runs
        // only on the first request for each activity.
        return ViewModelProvider(kodein.context, CardDetailViewModelFactory(kodein))[GetCardDetailViewModel::class.java]
    }
}
