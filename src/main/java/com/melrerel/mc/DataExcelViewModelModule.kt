/*
 * Registers Kodein bindings for two view models. Each binding is resolved against its
 * lifecycle-owner scope and is built by a provider object the first time it is retrieved for that
 * owner.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Binds each view model as a synchronized singleton per lifecycle owner.
internal object DataExcelViewModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) = builder.run {
        // Tag and overrides are null, null keeps the default reference maker, and the trailing
        // true makes creation synchronized, so each owner keeps one cached instance.
        Bind(TT(DataExcelViewModelBindType()), null, null) with
            Singleton(AndroidLifecycleScope.multiItem, TT(DataExcelScopeType()), TT(DataExcelViewModelSingletonType()), null, true, DataExcelViewModelProvider)
        Bind(TT(DataExcelVisitorRankViewModelBindType()), null, null) with
            Singleton(AndroidLifecycleScope.multiItem, TT(DataExcelVisitorRankScopeType()), TT(DataExcelVisitorRankViewModelSingletonType()), null, true, DataExcelVisitorRankViewModelProvider)
    }
}
