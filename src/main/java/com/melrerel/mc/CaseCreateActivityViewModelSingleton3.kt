package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the third binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelSingleton3 : TypeReference<ArticleDetailViewModel>()
