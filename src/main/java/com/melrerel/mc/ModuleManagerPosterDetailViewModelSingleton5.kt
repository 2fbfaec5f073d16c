/*
 * Captures UploadFileViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelSingleton5 : TypeReference<UploadFileViewModel>()
