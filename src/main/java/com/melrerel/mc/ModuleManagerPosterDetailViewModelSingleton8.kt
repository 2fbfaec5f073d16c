/*
 * Captures ShortUrlViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelSingleton8 : TypeReference<ShortUrlViewModel>()
