package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner

import org.kodein.di.TypeReference

/**
 * Type reference for LifecycleOwner, a separate class from EventModelBindLifecycleOwner.
 */
class EventModelProviderLifecycleOwner : TypeReference<LifecycleOwner>()
