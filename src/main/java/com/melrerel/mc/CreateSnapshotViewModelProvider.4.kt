package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

//用于获取CreateSnapshotViewModel的provider
internal object CreateSnapshotViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CreateSnapshotViewModel {

    override fun invoke(p1: NoArgSimpleBindingKodein<out FragmentActivity>): CreateSnapshotViewModel = KotlinViewModelProvider.of(p1.context) {
        // No tag is given, so only the untagged binding of the constructor parameter's type can
        // match here.
        CreateSnapshotViewModel(p1.dkodein.instance())
    }
}
