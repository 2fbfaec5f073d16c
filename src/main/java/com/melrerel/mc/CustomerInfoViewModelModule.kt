/*
 * Adds one binding to a Kodein builder, so that retrieving the type from
 * UpdateCustomerInfoViewModelBindTypeRef yields an instance made by
 * UpdateCustomerInfoViewModelProvider in Android lifecycle scope. It must be applied to the
 * builder while the container is being built.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

/**
 * Binds one Singleton per lifecycle scope, created by UpdateCustomerInfoViewModelProvider; true is the
 * Singleton sync flag.
 */
internal object CustomerInfoViewModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The tag and the override flag are both null, so the binding is found by its type alone.
        builder.Bind(TT(UpdateCustomerInfoViewModelBindTypeRef()), null, null).with(
            Singleton(
                AndroidLifecycleScope.multiItem,
                TT(UpdateCustomerInfoViewModelScopedTypeRef()),
                TT(UpdateCustomerInfoViewModelSingletonTypeRef()),
                null,
                true,
                UpdateCustomerInfoViewModelProvider
            )
        )
    }
}
