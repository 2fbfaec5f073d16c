/*
 * Captures NewsDetailViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.NewsDetailViewModel

import org.kodein.di.TypeReference

class NewsDetailViewModelTypeRef : TypeReference<NewsDetailViewModel>()
