/*
 * Captures BrochureListViewModel as a runtime-readable generic type through this TypeReference
 * subclass.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.BrochureListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelBrochureListBindType: TypeReference<BrochureListViewModel>()
