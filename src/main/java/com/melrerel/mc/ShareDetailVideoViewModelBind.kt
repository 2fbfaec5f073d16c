/*
 * Kodein type token under which GetVideoDetailViewModel is bound for the share screen.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TypeReference

class ShareDetailVideoViewModelBind: TypeReference<GetVideoDetailViewModel>()
