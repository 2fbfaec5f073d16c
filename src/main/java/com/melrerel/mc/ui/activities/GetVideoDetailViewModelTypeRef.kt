/*
 * Kodein type token that keeps GetVideoDetailViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TypeReference

class GetVideoDetailViewModelTypeRef : TypeReference<GetVideoDetailViewModel>()
