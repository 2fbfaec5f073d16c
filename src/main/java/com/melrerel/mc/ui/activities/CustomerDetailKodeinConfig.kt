/*
 * Builds the activity's Kodein container. It inherits the parent container's bindings, then binds
 * ICustomerDetailView as a singleton scoped per FragmentActivity, and finally imports the
 * customerDetailViewModel module.
 */
package com.melrerel.mc.ui.activities

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.customerDetailViewModel
import com.melrerel.mc.ui.view.iview.ICustomerDetailView
import org.kodein.di.Kodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal class CustomerDetailKodeinConfig(
    private val activity: CustomerDetailActivity
) : (Kodein.MainBuilder) -> Unit {

    override fun invoke(kodein: Kodein.MainBuilder) {
        with(kodein) {
            extend(activity.parentKodein)

            // WeakContextScope keys each instance on its FragmentActivity without holding that
            // context strongly. The creator returns this activity as the view.
            bind<ICustomerDetailView>() with scoped<FragmentActivity>(WeakContextScope.of()).singleton(
                null,
                true,
                CustomerDetailViewProvider(activity)
            )

            import(customerDetailViewModel)
        }
    }
}
