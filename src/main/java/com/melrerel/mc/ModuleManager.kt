package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.AddArticleLinksViewModel
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.MemberViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

// View models are bound per activity lifecycle and created through the activity's ViewModelProvider.
val addTaskActivityModel: Kodein.Builder.() -> Unit = {
    bind<AddTaskViewModel>() with scoped(AndroidLifecycleScope).singleton {
        // context is the lifecycle owner this scope is keyed on, so each activity gets one
        // instance, released with it. instance() must find a binding for the constructor's
        // parameter type, or retrieval fails.
        KotlinViewModelProvider.of<AddTaskViewModel>(context) {
            AddTaskViewModel(instance())
        }
    }

    bind<AddTasksViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<AddTasksViewModel>(context) {
            AddTasksViewModel(instance())
        }
    }

    bind<EditTaskViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<EditTaskViewModel>(context) {
            EditTaskViewModel(instance())
        }
    }

    bind<AddTasksViewModel2>() with scoped(AndroidLifecycleScope).singleton {
        // AddTasksViewModel2 is a separate type, so this binding does not clash with
        // AddTasksViewModel. Binding one type twice in a container is rejected unless overriding
        // is allowed.
        KotlinViewModelProvider.of<AddTasksViewModel2>(context) {
            AddTasksViewModel2(instance())
        }
    }

    bind<MemberViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<MemberViewModel>(context) {
            MemberViewModel(instance())
        }
    }
}

/**
 * These builders can be applied to one container together only while their bound types stay
 * distinct.
 */
val articleDetailActivityModel: Kodein.Builder.() -> Unit = {
    bind<ArticleDetailViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<ArticleDetailViewModel>(context) {
            ArticleDetailViewModel(instance())
        }
    }

    bind<CreateSnapshotViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<CreateSnapshotViewModel>(context) {
            CreateSnapshotViewModel(instance())
        }
    }
}

val articleEditActivityModel: Kodein.Builder.() -> Unit = {
    bind<AddArticleLinksViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<AddArticleLinksViewModel>(context) {
            AddArticleLinksViewModel(instance())
        }
    }

    bind<CheckLinksViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<CheckLinksViewModel>(context) {
            CheckLinksViewModel(instance())
        }
    }

    bind<CheckFileLinksViewModel>() with scoped(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of<CheckFileLinksViewModel>(context) {
            CheckFileLinksViewModel(instance())
        }
    }
}
