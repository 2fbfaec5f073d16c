/*
 * Captures PosterListViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.PosterListViewModel

import org.kodein.di.TypeReference

class PosterListViewModelTypeRef : TypeReference<PosterListViewModel>()
