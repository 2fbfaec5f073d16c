/*
 * Builds a SaveVideosViewModel for ViewModelProvider, taking its CloudRepository from the Kodein
 * instance of the binding that created this factory.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.SaveVideosViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class EditSaveVideosViewModelFactory(internal val kodein: NoArgSimpleBindingKodein<*>)
    : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        // modelClass is never read, so this always returns a SaveVideosViewModel;
        // EditSaveVideosViewModelProvider only ever asks for that class.
        return SaveVideosViewModel(kodein.dkodein.Instance(TT(EditSaveVideosCloudRepository()), null)) as U
    }

}
