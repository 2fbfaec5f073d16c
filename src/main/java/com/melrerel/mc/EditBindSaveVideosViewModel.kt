package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SaveVideosViewModel
import org.kodein.di.TypeReference

// Captures the generic type for Kodein's TypeToken.
class EditBindSaveVideosViewModel : TypeReference<SaveVideosViewModel>()
