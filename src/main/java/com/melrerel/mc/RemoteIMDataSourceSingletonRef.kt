/*
 * Captures the RemoteIMDataSource type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.RemoteIMDataSource
import org.kodein.di.TypeReference

class RemoteIMDataSourceSingletonRef : TypeReference<RemoteIMDataSource>()
