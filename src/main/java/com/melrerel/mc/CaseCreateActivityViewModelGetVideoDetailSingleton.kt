package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the GetVideoDetailViewModel binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelGetVideoDetailSingleton : TypeReference<GetVideoDetailViewModel>()
