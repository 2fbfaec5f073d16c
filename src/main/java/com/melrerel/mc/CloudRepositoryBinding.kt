/*
 * Builds a CloudRepository for Kodein by resolving its local data source, three remote data
 * sources and SharedPreferences from the container that calls it, then passing them straight to
 * the constructor.
 */
package com.melrerel.mc

import android.content.SharedPreferences
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.RemoteIMDataSource
import com.melrerel.mc.repository.remote.RemoteReportDataSource
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Description : 组件实例
 */
internal object CloudRepositoryBinding : Function1<NoArgSimpleBindingKodein<*>, CloudRepository> {
    /**
     * Every call resolves all five dependencies again through the receiver, so whether they are
     * shared or new depends on how each of those types is bound.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): CloudRepository {
        // All five types below must be bound, or resolution fails before construction.
        val localCloudDataSource = receiver.instance<ILocalCloudDataSource>()
        val remoteCloudDataSource = receiver.instance<IRemoteCloudDataSource>()
        val remoteImDataSource = receiver.instance<RemoteIMDataSource>()
        val reportDataSource = receiver.instance<RemoteReportDataSource>()
        val sharedPreferences = receiver.instance<SharedPreferences>()
        // The arguments are positional, so they must stay in the constructor's parameter order if
        // either side is changed.
        return CloudRepository(
            localCloudDataSource,
            remoteCloudDataSource,
            remoteImDataSource,
            reportDataSource,
            sharedPreferences
        )
    }
}
