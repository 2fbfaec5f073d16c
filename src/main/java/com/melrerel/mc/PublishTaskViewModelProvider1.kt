/*
 * Another TypeReference subclass that records LifecycleOwner as a Kodein type token.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class PublishTaskViewModelProvider1 : TypeReference<LifecycleOwner>()
