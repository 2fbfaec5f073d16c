/*
 * Captures the CreateSnapshotViewModel type as a Kodein TypeReference for type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

class CreateSnapshotBindRef : TypeReference<CreateSnapshotViewModel>()
