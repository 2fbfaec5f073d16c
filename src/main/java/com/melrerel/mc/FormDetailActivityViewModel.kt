package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

// Both bindings keep one instance per lifecycle owner.
val formDetailActivityViewModel: Kodein.Builder.() -> Unit = {
    bind<LifecycleOwner>() with scoped(AndroidLifecycleScope.multiItem).singleton { formDetailActivityViewModelCreator1() }
    bind<Any>() with scoped(AndroidLifecycleScope.multiItem).singleton { formDetailActivityViewModelCreator2() }
}
