/*
 * Assembles the LocalCloudDataSource for Kodein from three untagged container instances: the
 * AppDB, the CloudDAO and the SharedPreferences.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.db.AppDB
import com.melrerel.mc.db.CloudDAO
import com.melrerel.mc.repository.local.LocalCloudDataSource
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object LocalCloudDataSourceBinding : (NoArgSimpleBindingKodein<*>) -> LocalCloudDataSource {
    /**
     * Each dependency is looked up through an anonymous TypeReference so that its full type
     * survives erasure, and the null tag selects the untagged binding.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) =
        LocalCloudDataSource(
            receiver.dkodein.Instance(TT(object : TypeReference<AppDB>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<CloudDAO>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<SharedPreferences>() {}), null)
        )
}
