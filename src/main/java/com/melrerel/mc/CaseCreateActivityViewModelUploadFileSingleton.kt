package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the UploadFileViewModel binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelUploadFileSingleton : TypeReference<UploadFileViewModel>()
