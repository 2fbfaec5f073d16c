/*
 * Type token capturing LifecycleOwner, usable as the key of a Kodein binding.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner

import org.kodein.di.TypeReference

class EventFragmentModelBindLifecycleOwner : TypeReference<LifecycleOwner>()
