/*
 * Provides a Kodein module that binds ShieldCustomerViewModel per Fragment, compiled into the
 * shared ModuleManagerKt class with the other module files.
 */
@file:JvmName("ModuleManagerKt")
@file:JvmMultifileClass

package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.ShieldCustomerViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal val shieldViewModel = Kodein.Module("shieldViewModel") {

    // In the multi-item lifecycle scope, singleton keeps one instance per Fragment instead of one
    // per container.
    bind<ShieldCustomerViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {

        // instance() resolves the constructor's single argument from the container by its inferred
        // type.
        KotlinViewModelProvider
            .of(context) { ShieldCustomerViewModel(instance()) }
    }

}
