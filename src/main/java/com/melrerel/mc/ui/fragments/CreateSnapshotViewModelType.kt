/*
 * Kodein TypeReference capturing the CreateSnapshotViewModel type for dependency lookups.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

internal class CreateSnapshotViewModelType: TypeReference<CreateSnapshotViewModel>()
