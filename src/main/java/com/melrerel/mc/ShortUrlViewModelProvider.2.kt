package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Held in the fragment's ViewModelStore; the factory runs only when none is stored yet.
 */
internal val ShortUrlViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> ShortUrlViewModel =
    { ViewModelProvider(it.context, ShortUrlViewModelFactory(it)).get(ShortUrlViewModel::class.java) }
