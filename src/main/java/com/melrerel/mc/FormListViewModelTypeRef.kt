/*
 * Captures FormListViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FormListViewModel

import org.kodein.di.TypeReference

class FormListViewModelTypeRef : TypeReference<FormListViewModel>()
