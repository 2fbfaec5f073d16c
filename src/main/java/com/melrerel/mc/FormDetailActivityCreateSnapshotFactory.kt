/*
 * Creates CreateSnapshotViewModel when ViewModelProvider has none stored, injecting its cloud
 * repository from the Kodein context.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class FormDetailActivityCreateSnapshotFactory(val kodein: NoArgSimpleBindingKodein<*>) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored, and the repository is resolved from Kodein on each call before the
     * result is cast to VM unchecked.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return CreateSnapshotViewModel(
            kodein.dkodein.Instance(TT(FormDetailActivityCreateSnapshotCloudRepositoryRef()), null)
        ) as VM
    }

}
