/*
 * Type token that keeps ArticleDetailViewModel's full type for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.TypeReference

class CaseCreateActivityViewModelArticleDetailBind : TypeReference<ArticleDetailViewModel>()
