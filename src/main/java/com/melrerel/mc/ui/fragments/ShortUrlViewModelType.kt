/*
 * Kodein TypeReference capturing the ShortUrlViewModel type for dependency lookups.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.TypeReference

internal class ShortUrlViewModelType : TypeReference<ShortUrlViewModel>()
