package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

/**
 * The subclass keeps the type argument at runtime so Kodein can look it up.
 */
class CreateSnapshotViewModelTypeRef : TypeReference<CreateSnapshotViewModel>()
