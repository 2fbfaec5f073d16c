/*
 * Captures the RemoteReportDataSource type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.RemoteReportDataSource
import org.kodein.di.TypeReference

class RemoteReportDataSourceSingletonRef : TypeReference<RemoteReportDataSource>()
