/*
 * Captures Fragment as a Kodein type token through generic superclass reflection.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

internal class FragmentCardDetailScopedType : TypeReference<Fragment>()
