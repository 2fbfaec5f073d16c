/*
 * Captures the RemoteCloudDataSource type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import org.kodein.di.TypeReference

class RemoteCloudDataSourceSingletonRef : TypeReference<RemoteCloudDataSource>()
