/*
 * Captures the ICloudService type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.ICloudService
import org.kodein.di.TypeReference

class ICloudServiceSingletonRef : TypeReference<ICloudService>()
