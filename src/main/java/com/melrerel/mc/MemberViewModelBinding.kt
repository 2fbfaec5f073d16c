/*
 * Supplies MemberViewModel instances for a Kodein binding whose context is a FragmentActivity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.MemberViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MemberViewModelBinding : Function1<NoArgSimpleBindingKodein<FragmentActivity>, MemberViewModel> {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): MemberViewModel {
        // The activity's ViewModelStore keeps the instance, so MemberViewModelFactory runs only on
        // the first request for each activity.
        return ViewModelProvider(kodein.context, MemberViewModelFactory(kodein))[MemberViewModel::class.java]
    }
}
