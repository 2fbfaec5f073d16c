package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.PosterListViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Held in the fragment's ViewModelStore; the factory runs only when none is stored yet.
 */
internal val PosterListViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> PosterListViewModel =
    { ViewModelProvider(it.context, PosterListViewModelFactory(it)).get(PosterListViewModel::class.java) }
