/*
 * Retrieves a SaveVideosViewModel through a ViewModelProvider bound to the binding's
 * FragmentActivity. The factory builds the view model only when that activity's ViewModelStore
 * holds none, and later calls get the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.SaveVideosViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object EditSaveVideosViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> SaveVideosViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): SaveVideosViewModel {
        return ViewModelProvider(binding.context, EditSaveVideosViewModelFactory(binding))[SaveVideosViewModel::class.java]
    }
}
