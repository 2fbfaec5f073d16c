package com.melrerel.mc

import com.melrerel.mc.net.IMServices
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds a new IMServices on each call; the binding scope decides reuse.
 */
object IMServicesBinding : (NoArgSimpleBindingKodein<*>) -> IMServices {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) =
        IMServices()
}
