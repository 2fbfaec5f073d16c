/*
 * Lets the view-model machinery build AddCaseViewModel, which needs a constructor argument, by
 * resolving a CloudRepository from the activity's Kodein.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.AddCaseViewModel
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CaseCreateActivityViewModelAddCaseFactory (
    private val kodein: NoArgSimpleBindingKodein<FragmentActivity>
): ViewModelProvider.Factory {

    /**
     * The cast to U holds because the matching provider only requests AddCaseViewModel, and
     * modelClass is not consulted.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>) : U {
        val dkodein: DKodein = this.kodein.dkodein
        return AddCaseViewModel(
                dkodein.Instance(TT(CaseCreateActivityViewModelAddCaseRepositoryType()), null)
        ) as U
    }
}
