/*
 * Returns the ArticleDetailViewModel held by the activity's ViewModelStore.
 * ShareDetailArticleViewModelFactory runs only when the store is empty, so configuration changes
 * reuse one instance.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ShareDetailArticleViewModelCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> ArticleDetailViewModel {
	override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): ArticleDetailViewModel {
		return ViewModelProvider(binding.context, ShareDetailArticleViewModelFactory(binding)).get(ArticleDetailViewModel::class.java)
	}
}
