/*
 * Captures GetLocalCardViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelSingleton6 : TypeReference<GetLocalCardViewModel>()
