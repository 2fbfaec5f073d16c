package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

/**
 * The subclass keeps CreateSnapshotViewModel as a type argument that Kodein can read.
 */
class CreateSnapshotViewModelTypeRef : TypeReference<CreateSnapshotViewModel>()
