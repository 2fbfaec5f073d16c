/*
 * Subclassing Kodein's TypeReference records NewsListViewModel as a runtime generic type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.NewsListViewModel

import org.kodein.di.TypeReference

class NewsListViewModelSingletonType : TypeReference<NewsListViewModel>()
