/*
 * Kodein type token that carries the generic LifecycleOwner type for a factory.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class ShareHistoryFactoryLifecycleOwner: TypeReference<LifecycleOwner>()
