/*
 * Gets GetWebsiteViewModel through the activity's ViewModelProvider, so it lives in that
 * activity's ViewModelStore; ActivityWebsiteViewModelFactory resolves CloudRepository and builds
 * it only on the first request per store.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ActivityWebsiteViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> GetWebsiteViewModel {
            override fun invoke(binding: NoArgSimpleBindingKodein<FragmentActivity>): GetWebsiteViewModel = ViewModelProvider(binding.context, ActivityWebsiteViewModelFactory((binding))).get(
                        GetWebsiteViewModel::class.java
                    )
        }
