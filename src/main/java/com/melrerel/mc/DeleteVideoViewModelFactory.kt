/*
 * Builds DeleteVideoViewModel for the AndroidX ViewModelProvider and pulls its CloudRepository
 * dependency from the Kodein binding context that it is given.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.DeleteVideoViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class DeleteVideoViewModelFactory(val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: this always builds DeleteVideoViewModel.
     */
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // Resolves CloudRepository through the direct Kodein view, keyed by the type token of
        // DeleteVideoCloudRepositoryRef with no tag.
        return (DeleteVideoViewModel(kodein.dkodein.Instance(TT(DeleteVideoCloudRepositoryRef()), null)) as U)
    }
}
