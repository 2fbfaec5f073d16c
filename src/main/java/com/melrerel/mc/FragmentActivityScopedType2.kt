/*
 * A second Kodein type token for FragmentActivity, declared like the first.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

internal class FragmentActivityScopedType2 : TypeReference<FragmentActivity>()
