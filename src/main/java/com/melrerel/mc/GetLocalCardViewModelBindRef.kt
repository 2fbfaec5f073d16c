/*
 * Subclassing records GetLocalCardViewModel in the superclass signature, so Kodein lookups can key
 * on it.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.TypeReference

class GetLocalCardViewModelBindRef : TypeReference<GetLocalCardViewModel>()
