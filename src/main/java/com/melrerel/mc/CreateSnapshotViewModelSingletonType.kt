package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

/**
 * CreateSnapshotViewModel token, equal in captured type to CreateSnapshotViewModelBindType.
 * Captures the same CreateSnapshotViewModel type argument as CreateSnapshotViewModelBindType.
 */
class CreateSnapshotViewModelSingletonType: TypeReference<CreateSnapshotViewModel>()
