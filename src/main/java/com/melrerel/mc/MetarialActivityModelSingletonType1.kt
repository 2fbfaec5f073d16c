package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import org.kodein.di.TypeReference

/**
 * A type token for SubTypeViewModel, the same type as MetarialActivityModelBindType1.
 */
class MetarialActivityModelSingletonType1: TypeReference<SubTypeViewModel>()
