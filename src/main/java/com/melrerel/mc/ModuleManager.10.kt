package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.SearchCustomerViewModel
import com.melrerel.mc.ui.viewmodels.SearchItemViewModel
import com.melrerel.mc.ui.viewmodels.SetPasswordViewModel
import com.melrerel.mc.ui.viewmodels.VisitorsViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * singleton inside scoped<Fragment> yields one VisitorsViewModel per Fragment instance, and
 * context here is that Fragment.
 */
val radarFragmentModule = Kodein.Module("radarFragmentModule") { bind<VisitorsViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem_2).singleton { KotlinViewModelProvider.of(context) { VisitorsViewModel(instance()) } } }

/**
 * Scoped to the FragmentActivity rather than a Fragment, so one SearchCustomerViewModel is shared
 * per activity; both constructor arguments are resolved by type from the container.
 */
val searchCustomerActivityViewModel = Kodein.Module("searchCustomerActivityViewModel") { bind<SearchCustomerViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem_2).singleton { KotlinViewModelProvider.of(context) { SearchCustomerViewModel(instance(), instance()) } } }

val searchFragmentViewModule = Kodein.Module("searchFragmentViewModule") { bind<SearchItemViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem_2).singleton { KotlinViewModelProvider.of(context) { SearchItemViewModel(instance()) } } }

val setPasswordFragmentViewModel = Kodein.Module("setPasswordFragmentViewModel") { bind<SetPasswordViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem_2).singleton { KotlinViewModelProvider.of(context) { SetPasswordViewModel(instance()) } } }
