/*
 * Subclassing fixes LifecycleOwner in the superclass signature, where Kodein's TypeReference reads
 * it.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class NewsDetailViewModelProvider1 : TypeReference<androidx.lifecycle.LifecycleOwner>() {
}
