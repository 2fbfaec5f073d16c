/*
 * Builds CreateSnapshotViewModel with a repository resolved through CloudRepositoryTypeRef. The
 * lookup goes to the sub-container passed in at construction.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 CreateSnapshotViewModel 提供依赖注入工厂类
 */
class CreateSnapshotViewModelFactory : ViewModelProvider.Factory {
    private val kodein: NoArgSimpleBindingKodein<*>

    constructor(kodein: NoArgSimpleBindingKodein<*>) {
        this.kodein = kodein
    }

    /**
     * modelClass is ignored and the result is cast, so this factory must only be asked for
     * CreateSnapshotViewModel.
     */
    override fun <U : ViewModel?> create(modelClass: Class<U>): U =
        CreateSnapshotViewModel(kodein.dkodein.Instance(TT(CloudRepositoryTypeRef()), null)) as U
}
