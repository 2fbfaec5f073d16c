/*
 * Captures the LocalCloudDataSource type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.local.LocalCloudDataSource
import org.kodein.di.TypeReference

class LocalCloudDataSourceSingletonRef : TypeReference<LocalCloudDataSource>()
