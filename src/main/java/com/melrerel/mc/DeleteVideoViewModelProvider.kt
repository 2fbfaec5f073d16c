/*
 * Supplies DeleteVideoViewModel to a Kodein binding whose context is a FragmentActivity. It asks
 * KotlinViewModelProvider for the model of that activity and passes it a lambda that builds one
 * through DeleteVideoViewModelFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.DeleteVideoViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DeleteVideoViewModelProvider :
(NoArgSimpleBindingKodein<out FragmentActivity>) -> DeleteVideoViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<out FragmentActivity>): DeleteVideoViewModel {
        // The receiver is handed to the factory so that it can resolve CloudRepository from the
        // same container.
        return KotlinViewModelProvider.of<DeleteVideoViewModel>(receiver.context) { DeleteVideoViewModelFactory(receiver).create(DeleteVideoViewModel::class.java) }
    }
}
