package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * Captures FragmentActivity, the same type as ActivityScopeType1 and the other variants.
 */
class ActivityScopeType2 : TypeReference<FragmentActivity>()
