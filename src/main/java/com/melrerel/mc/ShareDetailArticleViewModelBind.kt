/*
 * Kodein type token under which ArticleDetailViewModel is bound for the share screen.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.TypeReference

class ShareDetailArticleViewModelBind: TypeReference<ArticleDetailViewModel>()
