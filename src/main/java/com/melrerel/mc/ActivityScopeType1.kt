/*
 * Type token capturing FragmentActivity at runtime through its generic superclass.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class ActivityScopeType1 : TypeReference<FragmentActivity>()
