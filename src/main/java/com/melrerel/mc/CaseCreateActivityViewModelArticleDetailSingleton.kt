package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the ArticleDetailViewModel binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelArticleDetailSingleton : TypeReference<ArticleDetailViewModel>()
