/*
 * Subclassing TypeReference keeps CreateSnapshotViewModel as a generic argument readable at
 * runtime.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelCreateSnapshotBindType: TypeReference<CreateSnapshotViewModel>()
