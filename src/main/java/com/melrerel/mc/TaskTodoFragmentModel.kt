/*
 * Registers a Kodein module that provides TaskTodoViewModel, creating it once per Fragment within
 * the Android lifecycle scope.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.TaskTodoViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val taskTodoFragmentModel = Kodein.Module(name = "TaskTodoFragmentModel") {
    bind<TaskTodoViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) {
            // The explicit type argument makes Kodein look up the CloudRepository binding, so that
            // binding must exist in the combined Kodein graph or retrieval fails here.
            TaskTodoViewModel(instance<CloudRepository>())
        }
    }
}
