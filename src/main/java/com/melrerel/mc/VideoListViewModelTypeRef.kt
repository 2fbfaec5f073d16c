/*
 * Captures VideoListViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.VideoListViewModel

import org.kodein.di.TypeReference

class VideoListViewModelTypeRef : TypeReference<VideoListViewModel>()
