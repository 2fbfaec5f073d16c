/*
 * Kodein type token for binding a LifecycleOwner in share history.
 */
package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.TypeReference

class ShareHistoryLifecycleOwnerBind: TypeReference<LifecycleOwner>()
