/*
 * Builds an UploadFileViewModel for ViewModelProvider, taking its CloudRepository from the Kodein
 * instance of the binding that created this factory.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class EditUploadFileViewModelFactory(internal val kodein: NoArgSimpleBindingKodein<*>)
    : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // modelClass is never read, so this always returns an UploadFileViewModel;
        // EditUploadFileViewModelProvider only ever asks for that class.
        return UploadFileViewModel(kodein.dkodein.Instance(TT(EditUploadFileCloudRepository()), null)) as U
    }

}
