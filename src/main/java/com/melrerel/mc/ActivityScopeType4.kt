package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * FragmentActivity token, identical in captured type to ActivityScopeType1 through
 * ActivityScopeType5.
 */
class ActivityScopeType4 : TypeReference<FragmentActivity>()
