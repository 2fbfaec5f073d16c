/*
 * Subclassing TypeReference records SubTypeViewModel as a generic argument that survives erasure.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelSubTypeBindType: TypeReference<SubTypeViewModel>()
