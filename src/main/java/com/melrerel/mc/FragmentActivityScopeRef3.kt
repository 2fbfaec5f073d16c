/*
 * Subclassing keeps FragmentActivity in the superclass signature, so it survives type erasure for
 * Kodein.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class FragmentActivityScopeRef3 : TypeReference<FragmentActivity>()
