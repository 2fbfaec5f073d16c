/*
 * Keeps BrochureDetailViewModel as a generic argument past erasure for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.BrochureDetailViewModel

import org.kodein.di.TypeReference

class BrochureDetailViewModelSingletonRef : TypeReference<BrochureDetailViewModel>()
