/*
 * Captures MiniProgramViewModel as a Kodein TypeReference, usable as a Singleton's created type.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MiniProgramViewModel
import org.kodein.di.TypeReference

class WxQrSingletonMiniProgramType :TypeReference<MiniProgramViewModel>()
