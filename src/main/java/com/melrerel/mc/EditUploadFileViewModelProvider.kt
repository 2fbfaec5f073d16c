/*
 * Retrieves an UploadFileViewModel through a ViewModelProvider bound to the binding's
 * FragmentActivity. The factory builds the view model only when that activity's ViewModelStore
 * holds none, and later calls get the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object EditUploadFileViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> UploadFileViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): UploadFileViewModel {
        return ViewModelProvider(binding.context, EditUploadFileViewModelFactory(binding))[UploadFileViewModel::class.java]
    }
}
