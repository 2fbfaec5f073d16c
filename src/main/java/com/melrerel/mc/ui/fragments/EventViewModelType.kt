/*
 * Kodein TypeReference capturing the EventViewModel type for dependency lookups.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.EventViewModel

import org.kodein.di.TypeReference

internal class EventViewModelType : TypeReference<EventViewModel>()
