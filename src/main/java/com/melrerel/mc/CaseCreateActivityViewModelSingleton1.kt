package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the first binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelSingleton1 : TypeReference<UploadFileViewModel>()
