/*
 * Binds NotificationViewModel for Fragment contexts with explicit Kodein binding objects instead
 * of the generic DSL. The type tokens come from small TypeReference subclasses, and
 * ModuleManagerNotificationFragmentViewModelCreator builds the value.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object ModuleManagerNotificationFragmentViewModel : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) { with(builder) {
        // There is no tag and no override flag; one instance is kept per Fragment and created with
        // sync set to true.
        Bind(TT(ModuleManagerNotificationFragmentViewModelBind()), null, null) with Singleton(
            AndroidLifecycleScope.multiItem,
            TT(ModuleManagerNotificationFragmentViewModelScoped()),
            TT(ModuleManagerNotificationFragmentViewModelSingleton()),
            null,
            true,
            ModuleManagerNotificationFragmentViewModelCreator
        )
    }}
}
