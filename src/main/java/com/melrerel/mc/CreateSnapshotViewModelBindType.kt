package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

/**
 * Captures CreateSnapshotViewModel as a runtime type token despite generic erasure.
 * Captures the CreateSnapshotViewModel generic type through the superclass's type argument.
 */
class CreateSnapshotViewModelBindType: TypeReference<CreateSnapshotViewModel>()
