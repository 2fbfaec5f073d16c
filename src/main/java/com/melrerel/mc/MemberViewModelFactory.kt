/*
 * ViewModel factory that builds MemberViewModel around a CloudRepository resolved from Kodein.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.MemberViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class MemberViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // Builds MemberViewModel whatever modelClass is passed, taking the repository bound under
        // MemberCloudRepositoryType.
        return MemberViewModel(  kodein.dkodein.Instance(TT(MemberCloudRepositoryType()))) as U
    }
}
