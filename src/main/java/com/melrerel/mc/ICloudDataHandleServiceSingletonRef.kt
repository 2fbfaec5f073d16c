/*
 * Captures the ICloudDataHandleService type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.ICloudDataHandleService
import org.kodein.di.TypeReference

class ICloudDataHandleServiceSingletonRef : TypeReference<ICloudDataHandleService>()
