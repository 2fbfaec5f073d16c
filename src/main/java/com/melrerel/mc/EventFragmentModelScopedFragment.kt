package com.melrerel.mc

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

/**
 * Fragment context type, matching the binding EventFragmentModelViewModelCreator receives.
 */
class EventFragmentModelScopedFragment : TypeReference<Fragment>()
