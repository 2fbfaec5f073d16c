/*
 * ViewModel factory that builds GetLocalWebsiteViewModel around a CloudRepository resolved from
 * Kodein.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetLocalWebsiteViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class LocalWebsiteViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // Builds GetLocalWebsiteViewModel whatever modelClass is passed, taking the repository
        // bound under LocalWebsiteCloudRepositoryType.
        return GetLocalWebsiteViewModel(  kodein.dkodein.Instance(TT(LocalWebsiteCloudRepositoryType()))) as U
    }
}
