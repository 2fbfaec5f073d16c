/*
 * Kodein type token that keeps GetVodUrlViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetVodUrlViewModel
import org.kodein.di.TypeReference

class GetVodUrlViewModelTypeRef : TypeReference<GetVodUrlViewModel>()
