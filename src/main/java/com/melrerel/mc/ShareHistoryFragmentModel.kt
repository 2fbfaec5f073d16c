/*
 * Declares a Kodein module that binds three share-history view models, each scoped to a Fragment
 * so that one instance is kept per fragment. The JvmName and JvmMultifileClass annotations merge
 * this file's top-level declarations into the shared ModuleManagerKt JVM class, along with the
 * other module files.
 */
@file:JvmName("ModuleManagerKt")
@file:JvmMultifileClass

package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.GetCardShareHistoryViewModel
import com.melrerel.mc.ui.viewmodels.GetShareHistoryViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteShareHistoryViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal val shareHistoryFragmentModel = Kodein.Module("shareHistoryFragmentModel") {

    // Each binding here takes a named creator instead of an inline lambda, but uses the same
    // per-Fragment lifecycle scope as the others.
    bind<GetShareHistoryViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = GetShareHistoryViewModelCreator)

    bind<GetCardShareHistoryViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = GetCardShareHistoryViewModelCreator)

    bind<GetWebsiteShareHistoryViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = GetWebsiteShareHistoryViewModelCreator)

}
