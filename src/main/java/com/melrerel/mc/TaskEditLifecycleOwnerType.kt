/*
 * Type token capturing LifecycleOwner as a generic type for Kodein.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class TaskEditLifecycleOwnerType : TypeReference<LifecycleOwner>()
