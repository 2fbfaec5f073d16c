package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

/**
 * The subclass keeps CreateSnapshotViewModel as a type argument that Kodein can read.
 * The subclass keeps the type argument at runtime so Kodein can look it up.
 * Subclassing keeps CreateSnapshotViewModel's full type at runtime for Kodein lookups.
 */
class CreateSnapshotViewModelTypeRef : TypeReference<CreateSnapshotViewModel>()
