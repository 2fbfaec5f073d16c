/*
 * Builds the AppDB for a Kodein binding by resolving the untagged Context from the container and
 * passing it to the AppDB constructor.
 */
package com.melrerel.mc

import android.content.Context
import com.melrerel.mc.db.AppDB
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppDBBinding : (NoArgSimpleBindingKodein<*>) -> AppDB {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) =
        AppDB(receiver.dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
}
