/*
 * Captures GetWebsiteViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelBind7 : TypeReference<GetWebsiteViewModel>()
