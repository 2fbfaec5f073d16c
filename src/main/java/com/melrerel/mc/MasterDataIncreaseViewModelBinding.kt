package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.MasterDataIncreaseViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MasterDataIncreaseViewModelBinding : (NoArgSimpleBindingKodein<FragmentActivity>) -> MasterDataIncreaseViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<FragmentActivity>): MasterDataIncreaseViewModel {
        return ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // CloudRepository is resolved here, once per new MasterDataIncreaseViewModel, not
                // on every invoke.
                // The cast is unchecked: whatever modelClass asks for, this returns
                // MasterDataIncreaseViewModel, which matches the get call below.
                return MasterDataIncreaseViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
            }
        }).get(MasterDataIncreaseViewModel::class.java)
    }
}
