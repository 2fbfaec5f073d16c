package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ShortUrlViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // modelClass is never checked, so every request yields a ShortUrlViewModel built with the
        // untagged CloudRepository.
        return ShortUrlViewModel(kodein.dkodein.Instance(
            TT(ShortUrlCloudRepositoryRef()), null)) as U
    }
}
