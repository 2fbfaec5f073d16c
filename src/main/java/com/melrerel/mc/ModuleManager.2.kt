package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.BrochureDetailViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * 绑定到activity的viewmodel 依赖注入
 */
val brochureDetailActivityViewModel = Kodein.Module("brochureDetailActivityViewModel") {

    // Each activity gets its own single instance, which is dropped when that activity's lifecycle
    // ends. Resolving it needs a FragmentActivity as the scope context.
    bind<BrochureDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        // The constructor argument is resolved from the enclosing Kodein container.
        KotlinViewModelProvider.of(context) { BrochureDetailViewModel(instance()) }
    }

    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }

    bind<GetLocalCardViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { GetLocalCardViewModel(instance()) }
    }

}

/**
 * 绑定到activity的viewmodel 依赖注入
 */
val cardDetailActivityModel = Kodein.Module("cardDetailActivityModel") {

    bind<GetCardDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { GetCardDetailViewModel(instance()) }
    }

    bind<GetWebsiteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { GetWebsiteViewModel(instance()) }
    }

    // GetLocalCardViewModel is also bound in brochureDetailActivityViewModel, so these two modules
    // cannot both be imported into one Kodein container unless overriding is allowed.
    bind<GetLocalCardViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { GetLocalCardViewModel(instance()) }
    }

}
