/*
 * Registers ChangePasswordViewModel as a singleton for each Android lifecycle owner. The multiItem
 * scope gives each Fragment its own instance, which ChangePasswordViewModelProvider creates.
 */
package com.melrerel.mc

import kotlin.Unit
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object ChangePasswordViewModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The context type is Fragment through ChangePasswordViewModelScoped, which matches the
        // Fragment parameter of ChangePasswordViewModelProvider.
        builder.Bind(TT(ChangePasswordViewModelBind()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(ChangePasswordViewModelScoped()),
                    TT(ChangePasswordViewModelSingleton()),
                    null,
                    true,
                    ChangePasswordViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )
    }
}
