/*
 * Type token that keeps FragmentActivity as a Kodein generic type reference.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

internal class FragmentActivityScopedType1 : TypeReference<FragmentActivity>()
