/*
 * Captures ArticleListViewModel as a Kodein type token for binding lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleListViewModel

import org.kodein.di.TypeReference

class ArticleListViewModelTypeRef : TypeReference<ArticleListViewModel>()
