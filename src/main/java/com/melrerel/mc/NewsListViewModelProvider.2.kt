package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

//用于获取NewsListViewModel的provider
internal object NewsListViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> NewsListViewModel {
    override fun invoke(p1: NoArgSimpleBindingKodein<out FragmentActivity>): NewsListViewModel = KotlinViewModelProvider.of(p1.context) {
        // The type looked up here comes from the constructor parameter, so changing that parameter
        // changes which binding is needed.
        NewsListViewModel(p1.dkodein.instance())
    }
}
