/*
 * Kodein TypeReference capturing the NewsListViewModel type for dependency lookups.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.NewsListViewModel

import org.kodein.di.TypeReference

internal class NewsListViewModelType : TypeReference<NewsListViewModel>()
