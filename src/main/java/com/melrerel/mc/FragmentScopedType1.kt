/*
 * Kodein type token capturing Fragment via the superclass's generic type argument.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class FragmentScopedType1 : TypeReference<Fragment>()
