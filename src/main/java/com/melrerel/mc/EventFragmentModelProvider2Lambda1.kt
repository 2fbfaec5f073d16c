package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner

import org.kodein.di.TypeReference

/**
 * Key for the "reportEvent"-tagged LifecycleOwner that EventFragmentModelFactory2 fetches.
 */
class EventFragmentModelProvider2Lambda1 : TypeReference<LifecycleOwner>()
