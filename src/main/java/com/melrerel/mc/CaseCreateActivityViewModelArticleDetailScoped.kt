package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the ArticleDetailViewModel binding; resolution happens against a
 * FragmentActivity.
 */
class CaseCreateActivityViewModelArticleDetailScoped : TypeReference<FragmentActivity>()
