/*
 * Second FragmentActivity type token, capturing the same type as ActivityScopeType1.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class ActivityScopeType5 : TypeReference<FragmentActivity>()
