/*
 * Produces the CloudDAO for Kodein by resolving the untagged AppDB from the container and calling
 * its cloudDAO accessor.
 */
package com.melrerel.mc

import com.melrerel.mc.db.AppDB
import com.melrerel.mc.db.CloudDAO
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object CloudDAOBinding : (NoArgSimpleBindingKodein<*>) -> CloudDAO {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) = receiver
        .dkodein
        .Instance(TT(object : TypeReference<AppDB>() {}), null)
        .cloudDAO()
}
