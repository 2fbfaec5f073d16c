/*
 * Captures the IMServices type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.IMServices
import org.kodein.di.TypeReference

class IMServicesSingletonRef : TypeReference<IMServices>()
