package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * FragmentActivity context type, unlike the Fragment used in EventFragmentModelScopedFragment.
 */
class EventModelScopedFragmentActivity : TypeReference<FragmentActivity>()
