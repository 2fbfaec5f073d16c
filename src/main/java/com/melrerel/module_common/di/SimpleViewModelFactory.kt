package com.melrerel.module_common.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DKodein
import org.kodein.di.TT

/**
 * Builds each ViewModel by asking the Kodein container for an instance of the requested class, so
 * the container's bindings decide how view models are made.
 */
class SimpleViewModelFactory(private val dkodein: DKodein) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = dkodein.Instance(TT(modelClass), null)
}
