package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Keyed to the activity's ViewModelStore, so rotations reuse the existing model instead of
 * building another one.
 */
internal object CreateSnapshotViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CreateSnapshotViewModel {
    override fun invoke(subDI: NoArgSimpleBindingKodein<out FragmentActivity>): CreateSnapshotViewModel =
        ViewModelProvider(subDI.context, CreateSnapshotViewModelFactory(subDI)).get(CreateSnapshotViewModel::class.java)
}
