/*
 * Captures LifecycleOwner as a runtime type token for Kodein bindings.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class MaterialDetailBindLifecycleOwner : TypeReference<LifecycleOwner>()
