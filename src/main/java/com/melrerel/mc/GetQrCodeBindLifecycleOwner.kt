/*
 * Captures the generic type LifecycleOwner as a reusable Kodein type token.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class GetQrCodeBindLifecycleOwner : TypeReference<LifecycleOwner>()
