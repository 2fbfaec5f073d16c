/*
 * ViewModel factory that builds GetWebsiteViewModel around a CloudRepository resolved from Kodein.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class WebsiteViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // Builds GetWebsiteViewModel whatever modelClass is passed, taking the repository bound
        // under WebsiteCloudRepositoryType.
        return GetWebsiteViewModel(  kodein.dkodein.Instance(TT(WebsiteCloudRepositoryType()))) as U
    }
}
