/*
 * LifecycleOwner type token, used to fetch the detail view model's owner.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class MaterialDetailProviderLifecycleOwner : TypeReference<LifecycleOwner>()
