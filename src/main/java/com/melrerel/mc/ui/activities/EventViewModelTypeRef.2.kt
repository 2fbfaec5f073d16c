package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

/**
 * The subclass keeps the type argument at runtime so Kodein can look it up.
 */
class EventViewModelTypeRef : TypeReference<EventViewModel>()
