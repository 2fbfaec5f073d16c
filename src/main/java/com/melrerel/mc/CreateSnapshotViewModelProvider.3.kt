package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The instance lives in the fragment's ViewModelStore; create() runs only if get() finds no stored
 * CreateSnapshotViewModel.
 */
val createSnapshotViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> CreateSnapshotViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            // The cast holds only while get() asks for CreateSnapshotViewModel; CloudRepository is
            // resolved untagged.
            @Suppress("UNCHECKED_CAST")
            return CreateSnapshotViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(CreateSnapshotViewModel::class.java)
}
