/*
 * Kodein type token that keeps GetQrShortUrlViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import org.kodein.di.TypeReference

class GetQrShortUrlViewModelTypeRef : TypeReference<GetQrShortUrlViewModel>()
