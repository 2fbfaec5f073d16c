/*
 * Registers a Kodein module that provides TaskStatusViewModel, creating it once per Fragment
 * within the Android lifecycle scope and filling its single constructor argument from the
 * enclosing Kodein graph.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.TaskStatusViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val taskStatusFragmentModel = Kodein.Module(name = "TaskStatusFragmentModel") {
    bind<TaskStatusViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // The untyped instance() call lets Kodein infer the required type from the
        // TaskStatusViewModel constructor parameter.
        KotlinViewModelProvider.of(context) { TaskStatusViewModel(instance()) }
    }
}
