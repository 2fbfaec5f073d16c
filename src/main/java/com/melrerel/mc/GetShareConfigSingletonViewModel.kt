/*
 * Captures the generic type GetShareConfigViewModel as a reusable Kodein type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetShareConfigViewModel
import org.kodein.di.TypeReference

class GetShareConfigSingletonViewModel : TypeReference<GetShareConfigViewModel>()
