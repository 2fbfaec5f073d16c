/*
 * Kodein type token naming the created type of the video view-model singleton.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TypeReference

class ShareDetailVideoViewModelSingleton : TypeReference<GetVideoDetailViewModel>()
