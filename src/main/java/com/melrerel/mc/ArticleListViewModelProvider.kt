/*
 * Gets a fragment's ArticleListViewModel through Android's ViewModelProvider, so repeated calls
 * for one fragment return the stored instance.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.ui.viewmodels.ArticleListViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The factory runs only when the fragment's ViewModelStore holds no ArticleListViewModel yet.
 */
internal val ArticleListViewModelProvider: (NoArgSimpleBindingKodein<out Fragment>) -> ArticleListViewModel =
    { ViewModelProvider(it.context, ArticleListViewModelFactory(it)).get(ArticleListViewModel::class.java) }
