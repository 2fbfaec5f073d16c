/*
 * Type token that keeps GetVideoDetailViewModel's full type for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TypeReference

class CaseCreateActivityViewModelGetVideoDetailBind : TypeReference<GetVideoDetailViewModel>()
