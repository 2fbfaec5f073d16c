/*
 * Type token for the RemoteCloudDataSource that the password factory resolves.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import org.kodein.di.TypeReference

class RemoteCloudDataSourceTypeRef : TypeReference<RemoteCloudDataSource>() {
}
