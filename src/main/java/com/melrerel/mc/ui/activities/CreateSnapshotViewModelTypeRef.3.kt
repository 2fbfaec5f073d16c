package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TypeReference

/**
 * Subclassing keeps CreateSnapshotViewModel's full type at runtime for Kodein lookups.
 */
class CreateSnapshotViewModelTypeRef : TypeReference<CreateSnapshotViewModel>()
