package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

/**
 * Type reference for EventViewModel, the type EventFragmentModelViewModelCreator returns.
 */
class EventFragmentModelBindViewModel : TypeReference<EventViewModel>()
