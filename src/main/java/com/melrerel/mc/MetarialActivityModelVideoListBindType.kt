/*
 * Fixes VideoListViewModel as this TypeReference's generic argument, so Kodein can read it.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.VideoListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelVideoListBindType: TypeReference<VideoListViewModel>()
