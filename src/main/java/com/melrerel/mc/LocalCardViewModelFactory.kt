/*
 * ViewModel factory that builds GetLocalCardViewModel around a CloudRepository resolved from
 * Kodein.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class LocalCardViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // Builds GetLocalCardViewModel whatever modelClass is passed, taking the repository bound
        // under LocalCardCloudRepositoryType.
        return GetLocalCardViewModel(  kodein.dkodein.Instance(TT(LocalCardCloudRepositoryType()))) as U
    }
}
