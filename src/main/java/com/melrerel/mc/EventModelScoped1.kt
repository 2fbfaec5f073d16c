package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * FragmentActivity context type, unlike the Fragment used in EventFragmentModelScoped1.
 */
class EventModelScoped1 : TypeReference<FragmentActivity>()
