/*
 * LifecycleOwner is captured as this class's generic supertype for Kodein to read at runtime.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class NewsDetailViewModelBind1 : TypeReference<androidx.lifecycle.LifecycleOwner>() {
}
