/*
 * Creates an ArticleDetailViewModel with a CloudRepository fetched through the
 * ShareDetailArticleCloudRepository token; modelClass is ignored and the result is cast unchecked
 * to U.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ShareDetailArticleViewModelFactory(private val binding: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
	override fun <U : ViewModel> create(modelClass: Class<U>): U {
		return ArticleDetailViewModel(binding.dkodein.Instance(TT(ShareDetailArticleCloudRepository()), null)) as U
	}
}
