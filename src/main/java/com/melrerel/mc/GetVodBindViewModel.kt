/*
 * Captures the generic type GetVodUrlViewModel as a reusable Kodein type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVodUrlViewModel
import org.kodein.di.TypeReference

class GetVodBindViewModel : TypeReference<GetVodUrlViewModel>()
