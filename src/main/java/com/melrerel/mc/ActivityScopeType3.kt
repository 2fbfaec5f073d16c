package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * Another FragmentActivity token; its captured type equals the other numbered scope types.
 */
class ActivityScopeType3 : TypeReference<FragmentActivity>()
