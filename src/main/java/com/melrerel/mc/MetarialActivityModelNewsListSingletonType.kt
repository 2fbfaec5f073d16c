package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import org.kodein.di.TypeReference

/**
 * A type token for NewsListViewModel, the same type as MetarialActivityModelNewsListBindType.
 */
class MetarialActivityModelNewsListSingletonType: TypeReference<NewsListViewModel>()
