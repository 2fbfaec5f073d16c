/*
 * Subclassing Kodein's TypeReference keeps CreateSnapshotViewModel as a runtime type for
 * dependency lookup.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

class CreateSnapshotViewModelReference : TypeReference<CreateSnapshotViewModel>()
