/*
 * Gets the activity's ArticleDetailViewModel from its ViewModelStore, so one instance survives
 * configuration changes; the factory above runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CaseCreateActivityViewModelArticleDetailProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> ArticleDetailViewModel by {
    ViewModelProvider(it.context, CaseCreateActivityViewModelArticleDetailFactory(it)).get(ArticleDetailViewModel::class.java)
}
