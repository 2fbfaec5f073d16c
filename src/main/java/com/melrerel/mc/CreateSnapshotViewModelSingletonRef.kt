/*
 * Keeps CreateSnapshotViewModel as a generic argument past erasure for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

class CreateSnapshotViewModelSingletonRef : TypeReference<CreateSnapshotViewModel>()
