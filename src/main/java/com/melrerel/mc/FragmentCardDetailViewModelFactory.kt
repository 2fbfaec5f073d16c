package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Always builds GetCardDetailViewModel whatever modelClass asks for.
 */
internal class FragmentCardDetailViewModelFactory(private val kodein: NoArgSimpleBindingKodein<Fragment>) : ViewModelProvider.Factory { override fun <U : ViewModel?> create(modelClass: Class<U>): U = (GetCardDetailViewModel(kodein.dkodein.Instance(TT(FragmentCardDetailCloudRepositoryType()), null)) as U) }
