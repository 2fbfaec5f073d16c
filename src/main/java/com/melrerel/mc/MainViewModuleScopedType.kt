/*
 * Records FragmentActivity as a generic type that survives erasure, for Kodein lookups.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class MainViewModuleScopedType : TypeReference<FragmentActivity>()
