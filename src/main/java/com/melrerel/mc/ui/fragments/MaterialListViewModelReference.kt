/*
 * Subclassing Kodein's TypeReference keeps MaterialListViewModel as a runtime type for dependency
 * lookup.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.MaterialListViewModel

import org.kodein.di.TypeReference

class MaterialListViewModelReference : TypeReference<MaterialListViewModel>()
