package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the fifth binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelSingleton5 : TypeReference<FileDetailViewModel>()
