/*
 * Captures MaterialDetailViewModel as a runtime type token for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MaterialDetailViewModel
import org.kodein.di.TypeReference

class MaterialDetailBindViewModel : TypeReference<MaterialDetailViewModel>()
