package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.SingleNewsDetailViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

//用于获取SingleNewsDetailViewModel的provider
internal object NewsDetailViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> SingleNewsDetailViewModel {
    //invoke 函数通过activity的context和工厂得到ViewModel
    override fun invoke(p1: NoArgSimpleBindingKodein<out FragmentActivity>): SingleNewsDetailViewModel = KotlinViewModelProvider.of(p1.context) {
        // Looks up the LifecycleOwner bound under tag "newsDetail". An untagged binding or one
        // with another tag does not match, so retrieval fails.
        SingleNewsDetailViewModel(p1.dkodein.instance<LifecycleOwner>("newsDetail"), p1.dkodein.instance<CloudRepository>())
    }
}
