/*
 * A generic type token that Kodein uses to resolve the RemoteCloudDataSource dependency.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import org.kodein.di.TypeReference

class FilterCustomerActivityRemoteSourceRef : TypeReference<RemoteCloudDataSource>() {
}
