/*
 * Subclassing TypeReference records ArticleListViewModel as the superclass type argument, readable
 * at runtime.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelArticleListBindType: TypeReference<ArticleListViewModel>()
