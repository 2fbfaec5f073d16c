/*
 * Captures the generic type GetUserInfoViewModel as a reusable Kodein type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetUserInfoViewModel
import org.kodein.di.TypeReference

class GetUserInfoSingletonViewModel : TypeReference<GetUserInfoViewModel>()
