/*
 * Gets a fragment's SubTypeViewModel through Android's ViewModelProvider, so repeated calls for
 * one fragment return the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The factory runs only when the fragment's store lacks a SubTypeViewModel.
 */
internal val SubTypeViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> SubTypeViewModel =
    { ViewModelProvider(it.context, SubTypeViewModelFactory(it)).get(SubTypeViewModel::class.java) }
