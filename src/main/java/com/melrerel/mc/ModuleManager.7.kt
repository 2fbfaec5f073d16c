package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import com.melrerel.mc.ui.viewmodels.FilesViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

// Event view model, bound per activity lifecycle; its owner is the tagged "reportEvent" LifecycleOwner.
val eventModel = Kodein.Module("eventModel") {
    // The multiItem scope keeps one instance per FragmentActivity, released when that activity is
    // destroyed, so each activity gets its own EventViewModel.
    bind<EventViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) {
            // Kodein throws on retrieval unless a LifecycleOwner is bound under the "reportEvent"
            // tag.
            EventViewModel(instance<LifecycleOwner>("reportEvent"), instance())
        }
    }
}

// View models of the file detail screen, bound per activity lifecycle.
val fileDetailActivityModel = Kodein.Module("fileDetailActivityModel") {
    bind<FileDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { FileDetailViewModel(instance()) }
    }
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }
}

// Files list view model, bound per fragment lifecycle.
val filesModule = Kodein.Module("filesModule") {
    // Keyed by Fragment rather than activity, so two fragments in one activity each get a separate
    // FilesViewModel.
    bind<FilesViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { FilesViewModel(instance()) }
    }
}
