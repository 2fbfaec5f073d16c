/*
 * Captures the Fragment type at runtime as a Kodein TypeReference subclass.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class CardShareHistoryFragmentScopeType: TypeReference<Fragment>()
