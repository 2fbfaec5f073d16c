package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import org.kodein.di.TypeReference

/**
 * A type token for SubTypeViewModel, the same type as MetarialActivityModelSubTypeBindType.
 */
class MetarialActivityModelSubTypeSingletonType: TypeReference<SubTypeViewModel>()
