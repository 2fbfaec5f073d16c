/*
 * Captures CreateSnapshotViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelSingleton4 : TypeReference<CreateSnapshotViewModel>()
