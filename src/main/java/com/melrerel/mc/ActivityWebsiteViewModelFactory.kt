package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Always builds GetWebsiteViewModel whatever modelClass asks for.
 */
internal class ActivityWebsiteViewModelFactory(private val kodein: NoArgSimpleBindingKodein<FragmentActivity>) : ViewModelProvider.Factory { override fun <U : ViewModel?> create(modelClass: Class<U>): U = (GetWebsiteViewModel(kodein.dkodein.Instance(TT(ActivityWebsiteCloudRepositoryType()), null)) as U) }
