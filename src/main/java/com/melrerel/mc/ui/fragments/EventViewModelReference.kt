/*
 * Subclassing Kodein's TypeReference keeps EventViewModel as a runtime type for dependency lookup.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

class EventViewModelReference : TypeReference<EventViewModel>()
