/*
 * Builds the RemoteIMDataSource for Kodein by resolving the untagged IMServices instance from the
 * container and passing it as the only constructor argument.
 */
package com.melrerel.mc

import com.melrerel.mc.net.IMServices
import com.melrerel.mc.repository.remote.RemoteIMDataSource
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object RemoteIMDataSourceBinding : (NoArgSimpleBindingKodein<*>) -> RemoteIMDataSource {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RemoteIMDataSource =
        RemoteIMDataSource(
            receiver.dkodein.Instance(TT(object : TypeReference<IMServices>() {}), null)
        )
}
