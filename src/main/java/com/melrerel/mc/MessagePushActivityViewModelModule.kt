/*
 * Binds MessagePushActivityViewModel in Kodein once per FragmentActivity, and drops that entry
 * when the activity's lifecycle is destroyed.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.MessagePushActivityViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * The multiItem scope keeps a registry for each activity, so two live activities resolve to
 * different instances, while singleton returns the same one within each activity.
 */
val messagePushActivityViewModel = Kodein.Module(name = "MessagePushActivityViewModel",
    init = {
        bind<MessagePushActivityViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            // The view model is kept in the activity's ViewModelStore; its dependencies come from Kodein
            KotlinViewModelProvider.of(context) {
                MessagePushActivityViewModel(instance(), instance())
            }
        }
    })
