/*
 * Captures FormListViewModel as a runtime-readable generic type through this TypeReference
 * subclass.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FormListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelFormListBindType: TypeReference<FormListViewModel>()
