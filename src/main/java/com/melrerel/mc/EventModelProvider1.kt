package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner

import org.kodein.di.TypeReference

/**
 * Type reference for LifecycleOwner, a separate class from EventModelBind1.
 */
class EventModelProvider1 : TypeReference<LifecycleOwner>()
