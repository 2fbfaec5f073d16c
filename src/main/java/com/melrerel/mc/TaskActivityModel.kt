/*
 * Provides a Kodein module that binds ExecutorTaskDetailsViewModel per FragmentActivity, compiled
 * into the shared ModuleManagerKt class with the other module files.
 */
@file:JvmName("ModuleManagerKt")
@file:JvmMultifileClass

package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailsViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal val taskActivityModel = Kodein.Module("taskActivityModel") {

    // This binding is keyed by FragmentActivity rather than Fragment, so one instance is kept per
    // activity in the multi-item scope.
    bind<ExecutorTaskDetailsViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {

        // instance() resolves the constructor's single argument from the container by its inferred
        // type.
        KotlinViewModelProvider
            .of(context) { ExecutorTaskDetailsViewModel(instance()) }
    }

}
