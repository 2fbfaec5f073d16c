/*
 * Captures the ICloudCollectService type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.ICloudCollectService
import org.kodein.di.TypeReference

class ICloudCollectServiceSingletonRef : TypeReference<ICloudCollectService>()
