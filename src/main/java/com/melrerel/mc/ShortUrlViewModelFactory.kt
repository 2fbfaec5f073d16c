/*
 * Creates ShortUrlViewModel for a fragment-scoped Kodein binding, injecting the untagged
 * CloudRepository resolved from that binding.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ShortUrlViewModelFactory (private val kodein: NoArgSimpleBindingKodein<out Fragment>)
    : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; the unchecked cast is sound only when ShortUrlViewModel is the requested
     * class.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return ShortUrlViewModel(kodein.dkodein.Instance(TT(ShortUrlViewModelCloudRepositoryType()), null)) as U
    }
}
