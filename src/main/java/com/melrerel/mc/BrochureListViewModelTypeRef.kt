/*
 * Captures BrochureListViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.BrochureListViewModel

import org.kodein.di.TypeReference

class BrochureListViewModelTypeRef : TypeReference<BrochureListViewModel>()
