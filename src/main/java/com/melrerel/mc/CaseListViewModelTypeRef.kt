/*
 * Captures CaseListViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CaseListViewModel

import org.kodein.di.TypeReference

class CaseListViewModelTypeRef : TypeReference<CaseListViewModel>()
