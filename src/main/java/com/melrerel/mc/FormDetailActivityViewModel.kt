package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

// Both bindings keep one instance per lifecycle owner.
val formDetailActivityViewModel: Kodein.Builder.() -> Unit = {
    bind<FormDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { FormDetailActivityViewModelCreator(this) }
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { FormDetailActivityCreateSnapshotCreator(this) }
}
