package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.EventViewModel
import org.kodein.di.TypeReference

/**
 * Subclassing keeps EventViewModel's full type at runtime for Kodein lookups.
 */
class EventViewModelTypeRef : TypeReference<EventViewModel>()
