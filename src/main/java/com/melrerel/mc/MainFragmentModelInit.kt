/*
 * Adds two view model bindings to a Kodein builder, MainCountViewModel and TasksViewModel. Each
 * binding is scoped to a Fragment and is built through KotlinViewModelProvider, with a
 * CloudRepository taken from the same container.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.MainCountViewModel
import com.melrerel.mc.ui.viewmodels.TasksViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal object MainFragmentModelInit : (Kodein.Builder) -> Unit {
    /**
     * Called with the builder while a Kodein container is being declared; it only registers
     * bindings and returns nothing.
     */
    override fun invoke(builder: Kodein.Builder) {
        // One view model instance per fragment lifecycle
        builder.bind<MainCountViewModel>() with builder.scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
                // context here is the Fragment the scope is keyed on, and CloudRepository must be
                // bound in the same container or resolving this binding fails.
                KotlinViewModelProvider.of<MainCountViewModel>(context) { MainCountViewModel(instance<CloudRepository>()) } }
        builder.bind<TasksViewModel>() with builder.scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
                KotlinViewModelProvider.of<TasksViewModel>(context) { TasksViewModel(instance<CloudRepository>()) } }
    }

}
