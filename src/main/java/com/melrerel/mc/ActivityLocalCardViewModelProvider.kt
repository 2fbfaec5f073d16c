/*
 * Fetches GetLocalCardViewModel from the activity's ViewModelStore via ViewModelProvider;
 * ActivityLocalCardViewModelFactory, with its CloudRepository lookup, runs only when no instance
 * is stored yet, so later calls return the same one.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ActivityLocalCardViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> GetLocalCardViewModel {
            override fun invoke(binding: NoArgSimpleBindingKodein<FragmentActivity>): GetLocalCardViewModel = ViewModelProvider(binding.context, ActivityLocalCardViewModelFactory((binding))).get(
                        GetLocalCardViewModel::class.java
                    )
        }
