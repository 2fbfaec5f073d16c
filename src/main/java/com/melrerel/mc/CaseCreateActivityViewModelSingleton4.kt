package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the fourth binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelSingleton4 : TypeReference<GetVideoDetailViewModel>()
