/*
 * Registers three view model bindings in a Kodein module. Each binding is a singleton per
 * FragmentActivity, scoped through AndroidLifecycleScope.multiItem. Each view model is built by
 * KotlinViewModelProvider.of with the activity as context, and one constructor argument is
 * resolved from the container by instance().
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.AddArticleLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val articleEditActivityModel = Kodein.Module("ArticleEditActivityModel", init = {
    bind<AddArticleLinksViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The scope is keyed by the activity, so each activity gets its own instance. instance()
        // takes its type from the constructor parameter.
        KotlinViewModelProvider.of(context) { AddArticleLinksViewModel(instance()) }
    }
    bind<CheckLinksViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CheckLinksViewModel(instance()) }
    }
    bind<CheckFileLinksViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CheckFileLinksViewModel(instance()) }
    }
})
