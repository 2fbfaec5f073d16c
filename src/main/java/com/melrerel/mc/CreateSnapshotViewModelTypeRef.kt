/*
 * Captures CreateSnapshotViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

class CreateSnapshotViewModelTypeRef : TypeReference<CreateSnapshotViewModel>()
