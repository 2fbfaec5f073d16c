/*
 * Kodein type token naming the created type of the article view-model singleton.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.TypeReference

class ShareDetailArticleViewModelSingleton : TypeReference<ArticleDetailViewModel>()
