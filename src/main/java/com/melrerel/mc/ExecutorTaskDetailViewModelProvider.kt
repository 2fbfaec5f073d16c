/*
 * Gets an ExecutorTaskDetailViewModel from the activity's ViewModelStore. Repeated lookups for the
 * same activity return one instance, and the factory runs only when none is stored.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ExecutorTaskDetailViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> ExecutorTaskDetailViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>) = kodein.run {
        ViewModelProvider(context, ExecutorTaskDetailViewModelFactory(this)).get(ExecutorTaskDetailViewModel::class.java)
    }
}
