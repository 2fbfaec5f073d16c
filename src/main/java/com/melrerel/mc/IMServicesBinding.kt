/*
 * Builds IMServices for Kodein from the container's SharedPreferences, which it resolves through
 * the generic instance() helper rather than an explicit TypeReference.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.net.IMServices
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object IMServicesBinding : (NoArgSimpleBindingKodein<*>) -> IMServices {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) =
        IMServices(receiver.instance<SharedPreferences>())
}
