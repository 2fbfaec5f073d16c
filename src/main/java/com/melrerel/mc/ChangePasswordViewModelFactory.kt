/*
 * Creates ChangePasswordViewModel for ViewModelProvider. It resolves the view interface and the
 * remote data source from the held Kodein sub-container each time create runs.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ChangePasswordViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ChangePasswordViewModelFactory : ViewModelProvider.Factory {
    private val kodein: NoArgSimpleBindingKodein<*>

    constructor(kodein: NoArgSimpleBindingKodein<*>) {
        this.kodein = kodein
    }

    /**
     * modelClass is ignored, so the unchecked cast holds only when ChangePasswordViewModel is
     * requested.
     */
    override fun <U : ViewModel?> create(modelClass: Class<U>): U =
        ChangePasswordViewModel(kodein.dkodein.Instance(TT(IChangePasswordViewTypeRef()), null), kodein.dkodein.Instance(TT(RemoteCloudDataSourceTypeRef()), null)) as U
}
