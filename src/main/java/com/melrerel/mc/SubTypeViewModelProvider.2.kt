package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

//用于获取SubTypeViewModel的provider
internal object SubTypeViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> SubTypeViewModel {
    /**
     * p1.context is the FragmentActivity this binding is being retrieved for, and the view model
     * is obtained for it.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<out FragmentActivity>): SubTypeViewModel = KotlinViewModelProvider.of(p1.context) {
        SubTypeViewModel(p1.dkodein.instance())
    }
}
