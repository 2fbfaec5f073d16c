/*
 * Subclassing Kodein's TypeReference keeps ShortUrlViewModel as a runtime type for dependency
 * lookup.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.TypeReference

class ShortUrlViewModelReference : TypeReference<ShortUrlViewModel>()
