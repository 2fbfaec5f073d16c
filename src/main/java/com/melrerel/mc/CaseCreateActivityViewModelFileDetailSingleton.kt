package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the FileDetailViewModel binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelFileDetailSingleton : TypeReference<FileDetailViewModel>()
