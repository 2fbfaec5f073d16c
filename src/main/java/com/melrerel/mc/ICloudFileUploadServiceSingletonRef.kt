/*
 * Captures the ICloudFileUploadService type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.ICloudFileUploadService
import org.kodein.di.TypeReference

class ICloudFileUploadServiceSingletonRef : TypeReference<ICloudFileUploadService>()
