package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.CustomerLabelManagerViewModel
import com.melrerel.mc.ui.viewmodels.CustomerListViewModel
import com.melrerel.mc.ui.viewmodels.ExcelViewModel
import com.melrerel.mc.ui.viewmodels.VisitorRankViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

// Each view model is kept once per lifecycle owner and built through a ViewModelProvider.
val customerLabelManagerViewModel: Kodein.Builder.() -> Unit = {
    bind<CustomerLabelManagerViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The scope key is the FragmentActivity, so all requests from one activity share this view
        // model.
        KotlinViewModelProvider.of(context) {
            // Arguments are resolved by type; a missing binding fails only on first retrieval.
            CustomerLabelManagerViewModel(instance(), instance())
        }
    }
}

/**
 * Keyed per Fragment, so each fragment gets its own instance, unlike the label manager.
 */
val customerListViewModel: Kodein.Builder.() -> Unit = {
    bind<CustomerListViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CustomerListViewModel(instance()) }
    }
}

/**
 * Importing this module binds both types; binding either again fails unless overriding is allowed.
 */
val dataExcelViewModel: Kodein.Builder.() -> Unit = {
    bind<ExcelViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { ExcelViewModel(instance()) }
    }
    bind<VisitorRankViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { VisitorRankViewModel(instance()) }
    }
}
