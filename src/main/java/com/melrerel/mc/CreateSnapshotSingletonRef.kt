/*
 * Holds the CreateSnapshotViewModel type as a Kodein TypeReference, read through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel

import org.kodein.di.TypeReference

class CreateSnapshotSingletonRef : TypeReference<CreateSnapshotViewModel>()
