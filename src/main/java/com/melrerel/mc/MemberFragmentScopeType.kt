/*
 * Captures Fragment as the context type token for the member binding.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class MemberFragmentScopeType : TypeReference<Fragment>()
