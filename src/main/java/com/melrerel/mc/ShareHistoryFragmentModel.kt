@file:JvmName("ModuleManagerKt")
@file:JvmMultifileClass

package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.HistoryArticleViewModel
import com.melrerel.mc.ui.viewmodels.HistoryRecommendViewModel
import com.melrerel.mc.ui.viewmodels.HistoryVideoViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * All three bindings below follow the same pattern, so a Fragment asking for any of them gets one
 * cached instance for as long as that Fragment lives.
 */
internal val shareHistoryFragmentModel = Kodein.Module("shareHistoryFragmentModel") {

    // Scoped to the Fragment's lifecycle: one instance per Fragment, dropped when that Fragment is
    // destroyed.
    bind<HistoryRecommendViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {

        // instance() resolves the constructor argument from the container, so retrieval fails
        // unless a matching binding is imported.
        KotlinViewModelProvider
            .of(context) { HistoryRecommendViewModel(instance()) }

    }

    bind<HistoryArticleViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {

        KotlinViewModelProvider
            .of(context) { HistoryArticleViewModel(instance()) }

    }

    bind<HistoryVideoViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {

        KotlinViewModelProvider
            .of(context) { HistoryVideoViewModel(instance()) }

    }

}
