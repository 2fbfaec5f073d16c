/*
 * Produces FormDetailViewModel for an activity-scoped binding by querying the activity's
 * ViewModelProvider with FormDetailActivityViewModelFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FormDetailActivityViewModelCreator :
    (NoArgSimpleBindingKodein<out FragmentActivity>) -> FormDetailViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): FormDetailViewModel {
        // The model lives in the activity's store, so the factory runs only when that store lacks
        // a FormDetailViewModel.
        return ViewModelProvider(
            kodein.context,
            FormDetailActivityViewModelFactory(
                kodein
            )
        ).get(FormDetailViewModel::class.java)
    }
}
