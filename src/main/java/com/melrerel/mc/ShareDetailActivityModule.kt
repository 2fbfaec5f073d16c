/*
 * Registers two Kodein singleton bindings, each kept per FragmentActivity lifecycle scope: one for
 * ArticleDetailViewModel and one for GetVideoDetailViewModel. Each is built by its own creator
 * object on the first request inside its scope.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

object ShareDetailActivityModule: (Kodein.Builder) -> Unit {
	override fun invoke(builder: Kodein.Builder) {
		builder.Bind(TT(ShareDetailArticleViewModelBind()), null, null).with(
			Singleton(AndroidLifecycleScope.multiItem, TT(ShareDetailArticleActivityScope()),
				TT(ShareDetailArticleViewModelSingleton()),
				null, true, ShareDetailArticleViewModelCreator)
		)
		// The video binding uses its own scope and singleton tokens, so it keeps a separate
		// instance from the article binding.
		builder.Bind(TT(ShareDetailVideoViewModelBind()), null, null).with(
			Singleton(AndroidLifecycleScope.multiItem, TT(ShareDetailVideoActivityScope()),
				TT(ShareDetailVideoViewModelSingleton()),
				null, true, ShareDetailVideoViewModelCreator)
		)
	}
}
