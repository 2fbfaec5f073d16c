package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Always builds GetLocalCardViewModel whatever modelClass asks for.
 */
internal class ActivityLocalCardViewModelFactory(private val kodein: NoArgSimpleBindingKodein<FragmentActivity>) : ViewModelProvider.Factory { override fun <U : ViewModel?> create(modelClass: Class<U>): U = (GetLocalCardViewModel(kodein.dkodein.Instance(TT(ActivityLocalCardCloudRepositoryType()), null)) as U) }
