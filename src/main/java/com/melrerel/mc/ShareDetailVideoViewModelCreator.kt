/*
 * Returns the GetVideoDetailViewModel held by the activity's ViewModelStore.
 * ShareDetailVideoViewModelFactory runs only when the store is empty, so configuration changes
 * reuse one instance.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ShareDetailVideoViewModelCreator : (NoArgSimpleBindingKodein<out FragmentActivity>) -> GetVideoDetailViewModel {
	override fun invoke(binding: NoArgSimpleBindingKodein<out FragmentActivity>): GetVideoDetailViewModel {
		return ViewModelProvider(binding.context, ShareDetailVideoViewModelFactory(binding)).get(GetVideoDetailViewModel::class.java)
	}
}
