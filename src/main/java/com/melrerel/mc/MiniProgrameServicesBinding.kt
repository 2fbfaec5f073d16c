/*
 * Supplies MiniProgrameServices to Kodein by calling its no-argument constructor, so nothing is
 * resolved from the container.
 */
package com.melrerel.mc

import com.melrerel.mc.net.MiniProgrameServices
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MiniProgrameServicesBinding : (NoArgSimpleBindingKodein<*>) -> MiniProgrameServices {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) =
        MiniProgrameServices()
}
