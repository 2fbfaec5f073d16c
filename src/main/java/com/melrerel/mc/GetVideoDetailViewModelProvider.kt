/*
 * Supplies GetVideoDetailViewModel to a Kodein binding whose context is a FragmentActivity. It
 * asks KotlinViewModelProvider for the model of that activity and passes it a lambda that builds
 * one through GetVideoDetailViewModelFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GetVideoDetailViewModelProvider :
(NoArgSimpleBindingKodein<out FragmentActivity>) -> GetVideoDetailViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<out FragmentActivity>): GetVideoDetailViewModel {
        // The receiver is handed to the factory so that the view model's CloudRepository comes
        // from the same container that serves this binding.
        return KotlinViewModelProvider.of<GetVideoDetailViewModel>(receiver.context) { GetVideoDetailViewModelFactory(receiver).create(GetVideoDetailViewModel::class.java) }
    }
}
