package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.ContentLabelViewModel
import com.melrerel.mc.ui.viewmodels.GetVodUrlViewModel
import com.melrerel.mc.ui.viewmodels.LoginViewModel
import com.melrerel.mc.ui.viewmodels.MainCountViewModel
import com.melrerel.mc.ui.viewmodels.TasksViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val getVodViewModel = Kodein.Module {

    // One instance per activity, released when that activity is destroyed; multiItem lets several
    // activities each hold their own.
    bind<GetVodUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // instance() resolves the constructor argument from the Kodein container; without a
        // matching binding, the first request throws.
        KotlinViewModelProvider.of<GetVodUrlViewModel>(
            this.context
        ) { GetVodUrlViewModel(instance()) }
    }
}

val labelActivityViewModel = Kodein.Module {

    bind<ContentLabelViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of<ContentLabelViewModel>(
            this.context
        ) { ContentLabelViewModel(instance()) }
    }
}

val loginFragmentViewModel = Kodein.Module {

    // Scoped to the fragment rather than its activity, so each fragment gets a separate
    // LoginViewModel.
    bind<LoginViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of<LoginViewModel>(
            this.context
        ) { LoginViewModel(instance()) }
    }
}

val mainFragmentModel = Kodein.Module {

    bind<MainCountViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of<MainCountViewModel>(
            this.context
        ) { MainCountViewModel(instance()) }
    }

    // Same fragment scope as MainCountViewModel, one instance per fragment.
    bind<TasksViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of<TasksViewModel>(
            this.context
        ) { TasksViewModel(instance()) }
    }
}
