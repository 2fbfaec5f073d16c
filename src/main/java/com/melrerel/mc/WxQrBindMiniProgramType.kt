/*
 * Captures MiniProgramViewModel as a Kodein TypeReference, a reified token for binding keys.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MiniProgramViewModel
import org.kodein.di.TypeReference

class WxQrBindMiniProgramType : TypeReference<MiniProgramViewModel>()
