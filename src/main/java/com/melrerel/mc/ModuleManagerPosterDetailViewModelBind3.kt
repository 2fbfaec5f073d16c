/*
 * Captures PosterDeleteViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.PosterDeleteViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelBind3 : TypeReference<PosterDeleteViewModel>()
