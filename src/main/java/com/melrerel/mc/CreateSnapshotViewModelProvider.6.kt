package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CreateSnapshotViewModelProvider :
(NoArgSimpleBindingKodein<out FragmentActivity>) -> CreateSnapshotViewModel {
    /**
     * Builds a new factory on each call, handing it the receiver so CloudRepository resolves from
     * that context.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out FragmentActivity>): CreateSnapshotViewModel {
        return KotlinViewModelProvider.of<CreateSnapshotViewModel>(receiver.context, CreateSnapshotViewModelFactory(receiver))
    }
}
