/*
 * Gets a fragment's NewsListViewModel through Android's ViewModelProvider, so repeated calls for
 * one fragment return the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.NewsListViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The factory runs only when the fragment's store lacks a NewsListViewModel.
 */
internal val NewsListViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> NewsListViewModel =
    { ViewModelProvider(it.context, NewsListViewModelFactory(it)).get(NewsListViewModel::class.java) }
