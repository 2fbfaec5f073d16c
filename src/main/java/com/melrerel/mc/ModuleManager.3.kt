package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import com.melrerel.mc.ui.viewmodels.CaseDetailViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val caseCreateActivityViewModel = Kodein.Module("caseCreateActivityViewModel") {
    // Scoped to a FragmentActivity, this gives one instance per activity for that activity's
    // lifecycle. The context is that activity, and instance() resolves the constructor argument
    // from the container.
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {

        val viewModel =
            KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }

        viewModel

    }

    bind<GetVideoDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {

        val viewModel =
            KotlinViewModelProvider.of(context) { GetVideoDetailViewModel(instance()) }

        viewModel
    }

    bind<FileDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {

        val viewModel =
            KotlinViewModelProvider.of(context) { FileDetailViewModel(instance()) }

        viewModel
    }


}

val caseDetailViewModel = Kodein.Module("caseDetailViewModel") {
    // Same per-activity scoping as the bindings in caseCreateActivityViewModel.
    bind<CaseDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {

        val viewModel =
            KotlinViewModelProvider.of(context) { CaseDetailViewModel(instance()) }

        viewModel
    }

    bind<CaseDeleteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {

        val viewModel =
            KotlinViewModelProvider.of(context) { CaseDeleteViewModel(instance()) }

        viewModel
    }

    // This repeats the CreateSnapshotViewModel binding in caseCreateActivityViewModel. Kodein
    // rejects duplicate bindings, so both modules can share one container only if overriding is
    // allowed.
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {

        val viewModel =
            KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }

        viewModel
    }
}
