/*
 * Captures PosterSaveViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.PosterSaveViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelBind2 : TypeReference<PosterSaveViewModel>()
