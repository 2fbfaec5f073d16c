package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

/**
 * The subclass keeps EventViewModel as a type argument that Kodein can read.
 */
class EventViewModelTypeRef : TypeReference<EventViewModel>()
