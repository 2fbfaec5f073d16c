/*
 * Captures SaveVideosViewModel as the created-type token passed to the save-videos Singleton
 * binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SaveVideosViewModel
import org.kodein.di.TypeReference

class EditSingletonSaveVideosViewModel : TypeReference<SaveVideosViewModel>()
