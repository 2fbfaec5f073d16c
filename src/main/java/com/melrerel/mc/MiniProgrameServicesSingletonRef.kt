/*
 * Captures the MiniProgrameServices type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.MiniProgrameServices
import org.kodein.di.TypeReference

class MiniProgrameServicesSingletonRef : TypeReference<MiniProgrameServices>()
