/*
 * Supplies FilterCustomerViewModel to an activity-scoped binding by asking the activity's
 * ViewModelProvider for that class, backed by a Kodein-aware factory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FilterCustomerActivityViewModelCreator :
    (NoArgSimpleBindingKodein<out FragmentActivity>) -> FilterCustomerViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): FilterCustomerViewModel {
        // kodein.context is the FragmentActivity, so the provider returns the model already in
        // that activity's store and calls the factory only when none is held.
        return ViewModelProvider(
            kodein.context,
            FilterCustomerActivityViewModelFactory(
                kodein
            )
        ).get(FilterCustomerViewModel::class.java)
    }
}
