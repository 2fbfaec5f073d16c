/*
 * Captures PosterDetailViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelSingleton1 : TypeReference<PosterDetailViewModel>()
