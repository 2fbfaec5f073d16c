package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner

import org.kodein.di.TypeReference

/**
 * Key for the "reportEvent"-tagged LifecycleOwner that EventFragmentModelViewModelFactory fetches.
 */
class EventFragmentModelLifecycleOwnerType : TypeReference<LifecycleOwner>()
