/*
 * Offers two ways to get a CreateSnapshotViewModel. The object takes an activity sub-container and
 * delegates to CreateSnapshotViewModelFactory. The top-level lambda takes a fragment sub-container
 * and builds an inline factory that resolves CloudRepository directly. Both call
 * ViewModelProvider.get, so a model already in the owner's store is returned without running the
 * factory.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

//用于获取CreateSnapshotViewModel的provider
/**
 * 为 CreateSnapshotViewModel 定制的依赖注入
 * Keyed to the activity's ViewModelStore, so rotations reuse the existing model instead of
 * building another one.
 */
internal object CreateSnapshotViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CreateSnapshotViewModel {
    override fun invoke(subDI: NoArgSimpleBindingKodein<out FragmentActivity>): CreateSnapshotViewModel =
        ViewModelProvider(subDI.context, CreateSnapshotViewModelFactory(subDI)).get(CreateSnapshotViewModel::class.java)
}

/**
 * This lambda uses the fragment as its store owner, so its model is separate from the one the
 * object returns for the hosting activity.
 */
val createSnapshotViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> CreateSnapshotViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            @Suppress("UNCHECKED_CAST")
            return CreateSnapshotViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(CreateSnapshotViewModel::class.java)
}
