/*
 * ViewModel factory that builds GetCardDetailViewModel around a CloudRepository resolved from
 * Kodein.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CardDetailViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // Builds GetCardDetailViewModel whatever modelClass is passed, taking the repository bound
        // under CardDetailCloudRepositoryType.
        return GetCardDetailViewModel(  kodein.dkodein.Instance(TT(CardDetailCloudRepositoryType()))) as U
    }
}
