/*
 * Gets GetLocalCardViewModel from the fragment's ViewModelStore, separate from any activity-held
 * copy; FragmentLocalCardViewModelFactory resolves CloudRepository and constructs it only on that
 * store's first request.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FragmentLocalCardViewModelProvider : (NoArgSimpleBindingKodein<Fragment>) -> GetLocalCardViewModel {
            override fun invoke(binding: NoArgSimpleBindingKodein<Fragment>): GetLocalCardViewModel = ViewModelProvider(binding.context,
                        FragmentLocalCardViewModelFactory((binding))).get(GetLocalCardViewModel::class.java)
        }
