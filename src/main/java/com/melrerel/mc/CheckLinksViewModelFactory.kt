/*
 * A ViewModel factory that takes a CloudRepository from the Kodein binding context and passes it
 * to a new CheckLinksViewModel.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CheckLinksViewModelFactory(
    private val kodein: NoArgSimpleBindingKodein<*>
) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        val dkodein = kodein.dkodein
        val instance = dkodein.Instance(TT(CheckLinksCloudRepositoryType()), null)
        // modelClass is not consulted, so every call builds a CheckLinksViewModel.
        return CheckLinksViewModel(instance) as U
    }
}
