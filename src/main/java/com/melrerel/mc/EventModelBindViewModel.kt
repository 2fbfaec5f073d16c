package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

/**
 * Type reference for EventViewModel, a separate class from EventFragmentModelBindViewModel.
 */
class EventModelBindViewModel : TypeReference<EventViewModel>()
