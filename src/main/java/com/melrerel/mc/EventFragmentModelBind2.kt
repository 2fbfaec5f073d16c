package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

/**
 * Type reference for EventViewModel, the type EventFragmentModelCreator2 returns.
 */
class EventFragmentModelBind2 : TypeReference<EventViewModel>()
