/*
 * Holds the GetVideoDetailViewModel type as a Kodein TypeReference, read through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel

import org.kodein.di.TypeReference

class GetVideoDetailSingletonRef : TypeReference<GetVideoDetailViewModel>()
