/*
 * Captures the GetVideoDetailViewModel type as a Kodein TypeReference for type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel

import org.kodein.di.TypeReference

class GetVideoDetailBindRef : TypeReference<GetVideoDetailViewModel>()
