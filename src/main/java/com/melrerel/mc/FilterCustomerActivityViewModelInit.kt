/*
 * Registers FilterCustomerViewModel with Kodein so that each lifecycle context gets one instance,
 * made by FilterCustomerActivityViewModelCreator.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object FilterCustomerActivityViewModelInit : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
        // The scope token fixes the context type to FragmentActivity, and the singleton token
        // fixes the cached type to the view model.
        Bind(TT(FilterCustomerActivityViewModelBindRef()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(FilterCustomerActivityViewModelScopeRef()), TT(FilterCustomerActivityViewModelSingletonRef()), null, true, FilterCustomerActivityViewModelCreator))
        }
    }
}
