/*
 * Gets GetCardDetailViewModel from the fragment's own ViewModelStore, not its activity's;
 * FragmentCardDetailViewModelFactory resolves CloudRepository and builds it only when that store
 * holds none yet.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FragmentCardDetailViewModelProvider : (NoArgSimpleBindingKodein<Fragment>) -> GetCardDetailViewModel {
            override fun invoke(binding: NoArgSimpleBindingKodein<Fragment>): GetCardDetailViewModel = ViewModelProvider(binding.context,
                        FragmentCardDetailViewModelFactory((binding))).get(GetCardDetailViewModel::class.java)
        }
