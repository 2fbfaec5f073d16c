/*
 * Captures ShortUrlViewModel as a runtime-readable generic type through this TypeReference
 * subclass.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelShortUrlBindType: TypeReference<ShortUrlViewModel>()
