/*
 * Captures LifecycleOwner as a Kodein TypeReference, a reified type token for providers.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class WxQrProviderLifecycleOwnerType : TypeReference<LifecycleOwner>()
