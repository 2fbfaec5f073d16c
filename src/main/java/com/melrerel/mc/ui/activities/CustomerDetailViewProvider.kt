/*
 * Creator for the scoped ICustomerDetailView singleton. It ignores the binding context and always
 * returns the activity it was built with, so the activity serves as its own view.
 */
package com.melrerel.mc.ui.activities

import androidx.fragment.app.FragmentActivity
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal class CustomerDetailViewProvider(
    private val activity: CustomerDetailActivity
) : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CustomerDetailActivity {

    override fun invoke(
        it: NoArgSimpleBindingKodein<out FragmentActivity>
    ) = activity
}
