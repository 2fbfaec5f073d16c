/*
 * Lets the view-model machinery build GetVideoDetailViewModel, which needs a constructor argument,
 * by resolving a CloudRepository from the activity's Kodein.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CaseCreateActivityViewModelGetVideoDetailFactory (
    private val kodein: NoArgSimpleBindingKodein<FragmentActivity>
): ViewModelProvider.Factory {

    /**
     * The cast to U holds because the matching provider only requests GetVideoDetailViewModel, and
     * modelClass is not consulted.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>) : U {
        val dkodein: DKodein = this.kodein.dkodein
        return GetVideoDetailViewModel(
                dkodein.Instance(TT(CaseCreateActivityViewModelGetVideoDetailRepositoryType()), null)
        ) as U
    }
}
