/*
 * Kodein type token for providing a LifecycleOwner in share history.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class ShareHistoryLifecycleOwnerProvider: TypeReference<LifecycleOwner>()
