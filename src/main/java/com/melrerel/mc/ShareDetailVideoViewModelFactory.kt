/*
 * Creates a GetVideoDetailViewModel with a CloudRepository fetched through the
 * ShareDetailVideoCloudRepository token; modelClass is ignored and the result is cast unchecked to
 * U.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ShareDetailVideoViewModelFactory(private val binding: NoArgSimpleBindingKodein<*>): ViewModelProvider.Factory {
	override fun <U : ViewModel> create(modelClass: Class<U>): U {
		return GetVideoDetailViewModel(binding.dkodein.Instance(TT(ShareDetailVideoCloudRepository()), null)) as U
	}
}
