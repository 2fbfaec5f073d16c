/*
 * Captures DeleteMaterialViewModel as a runtime type token for Kodein bindings.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel
import org.kodein.di.TypeReference

class MaterialFragmentBindDeleteViewModel : TypeReference<DeleteMaterialViewModel>()
