package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 CreateSnapshotViewModel 定制的依赖注入
 */
internal object CreateSnapshotViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CreateSnapshotViewModel {
    /**
     * Reuses the instance stored for this activity; the factory built here only runs on the first
     * request.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): CreateSnapshotViewModel {
        return ViewModelProvider(kodein.context, CreateSnapshotViewModelFactory(kodein))[CreateSnapshotViewModel::class.java]
    }
}
