package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.TypeReference

/**
 * A type token for ShortUrlViewModel, the same type as MetarialActivityModelShortUrlBindType.
 */
class MetarialActivityModelShortUrlSingletonType: TypeReference<ShortUrlViewModel>()
