/*
 * Type token capturing LifecycleOwner for Kodein, as a class separate from
 * TaskEditLifecycleOwnerType.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class TaskEditProviderType : TypeReference<LifecycleOwner>()
