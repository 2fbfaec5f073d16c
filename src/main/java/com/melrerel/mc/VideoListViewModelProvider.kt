/*
 * Gets a fragment's VideoListViewModel through Android's ViewModelProvider, so repeated calls for
 * one fragment return the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.VideoListViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The factory runs only when the fragment's store lacks a VideoListViewModel.
 */
internal val VideoListViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> VideoListViewModel =
    { ViewModelProvider(it.context, VideoListViewModelFactory(it)).get(VideoListViewModel::class.java) }
