/*
 * Captures the generic type GetQrShortUrlViewModel as a reusable Kodein type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import org.kodein.di.TypeReference

class GetQrCodeBindViewModel : TypeReference<GetQrShortUrlViewModel>()
