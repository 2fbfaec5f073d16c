/*
 * Offers two ways to get a fragment's PosterListViewModel through Android's ViewModelProvider. One
 * uses PosterListViewModelFactory; the other uses an inline factory and an anonymous
 * CloudRepository token.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.PosterListViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import androidx.lifecycle.ViewModel
import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference

/**
 * Accepts a binding context for any Fragment subtype, thanks to the out projection.
 */
internal val PosterListViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> PosterListViewModel =
    { ViewModelProvider(it.context, PosterListViewModelFactory(it)).get(PosterListViewModel::class.java) }

/**
 * Takes only NoArgSimpleBindingKodein<Fragment> exactly. It shares the default class-based store
 * key with PosterListViewModelProvider, so whichever runs first for a fragment creates the
 * instance.
 */
@get:JvmName("posterListViewModelProviderOfFragment") // its getter's JVM name would clash with PosterListViewModelProvider's
val posterListViewModelProvider: (NoArgSimpleBindingKodein<Fragment>) -> PosterListViewModel = {
    ViewModelProvider(it.context, object : ViewModelProvider.Factory {
        // Like PosterListViewModelFactory, returns a PosterListViewModel whatever modelClass
        // names.
        override fun <U : ViewModel?> create(modelClass: Class<U>): U {
            @Suppress("UNCHECKED_CAST")
            return PosterListViewModel(it.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U

        }
    }
    ).get(PosterListViewModel::class.java)
}
