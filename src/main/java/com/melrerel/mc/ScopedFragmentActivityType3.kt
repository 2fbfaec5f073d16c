/*
 * Subclassing Kodein's TypeReference records FragmentActivity as a runtime generic type token.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class ScopedFragmentActivityType3 : TypeReference<FragmentActivity>()
