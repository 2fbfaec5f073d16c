/*
 * Captures the ICloudFileService type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.ICloudFileService
import org.kodein.di.TypeReference

class ICloudFileServiceSingletonRef : TypeReference<ICloudFileService>()
