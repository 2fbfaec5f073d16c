/*
 * Records Fragment as the superclass type argument of this TypeReference, readable at runtime.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class MetarialActivityModelFormListScopedType: TypeReference<Fragment>()
