/*
 * Supplies CreateSnapshotViewModel to an activity-scoped binding by routing creation through the
 * activity's ViewModelProvider and FormDetailActivityCreateSnapshotFactory.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FormDetailActivityCreateSnapshotCreator :
    (NoArgSimpleBindingKodein<out FragmentActivity>) -> CreateSnapshotViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): CreateSnapshotViewModel {
        // Going through the activity's ViewModelStore keeps one model per activity, and the
        // factory runs only when the store has no CreateSnapshotViewModel.
        return ViewModelProvider(
            kodein.context,
            FormDetailActivityCreateSnapshotFactory(
                kodein
            )
        ).get(CreateSnapshotViewModel::class.java)
    }
}
