/*
 * Fetches the CaseDeleteViewModel from the activity's ViewModelStore. A factory that reads
 * dependencies from the scoped sub-container builds it when the store has none.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CaseDeleteViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CaseDeleteViewModel {
    /**
     * The store keeps one model per activity, so repeated calls for the same activity return that
     * model.
     */
    override fun invoke(subDI: NoArgSimpleBindingKodein<out FragmentActivity>): CaseDeleteViewModel =
        ViewModelProvider(subDI.context, CaseDeleteViewModelFactory(subDI)).get(CaseDeleteViewModel::class.java)
}
