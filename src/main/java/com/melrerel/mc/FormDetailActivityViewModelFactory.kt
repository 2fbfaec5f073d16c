/*
 * Builds FormDetailViewModel for ViewModelProvider, taking its CloudRepository from the Kodein
 * context.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class FormDetailActivityViewModelFactory(val kodein: NoArgSimpleBindingKodein<*>) :
    ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a new FormDetailViewModel, cast to VM unchecked.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return FormDetailViewModel(
            kodein.dkodein.Instance(TT(FormDetailActivityCloudRepositoryRef()), null)
        ) as VM
    }

}
