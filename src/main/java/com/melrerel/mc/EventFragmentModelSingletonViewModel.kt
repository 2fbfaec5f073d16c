package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

/**
 * Type reference for EventViewModel, the type EventFragmentModelViewModelCreator produces.
 */
class EventFragmentModelSingletonViewModel : TypeReference<EventViewModel>()
