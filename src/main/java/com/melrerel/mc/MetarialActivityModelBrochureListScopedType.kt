/*
 * Subclassing TypeReference keeps Fragment as a generic argument readable at runtime.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class MetarialActivityModelBrochureListScopedType: TypeReference<Fragment>()
