package com.melrerel.mc

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

/**
 * Fragment context type, matching the binding EventFragmentModelCreator2 receives.
 */
class EventFragmentModelScoped1 : TypeReference<Fragment>()
