/*
 * Gets the activity's GetVideoDetailViewModel from its ViewModelStore, so one instance survives
 * configuration changes; the factory above runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CaseCreateActivityViewModelGetVideoDetailProvider: (NoArgSimpleBindingKodein<FragmentActivity>) -> GetVideoDetailViewModel by {
    ViewModelProvider(it.context, CaseCreateActivityViewModelGetVideoDetailFactory(it)).get(GetVideoDetailViewModel::class.java)
}
