package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.ArticleListViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel
import com.melrerel.mc.ui.viewmodels.MaterialListViewModel
import com.melrerel.mc.ui.viewmodels.PosterListViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.mc.ui.viewmodels.VideoListViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Each view model is bound once per Fragment and released when that fragment's lifecycle is
 * destroyed. Unlike the activity binding, the first four are built directly, not through a
 * ViewModelStore, so a recreated fragment gets a new instance; the material list's own view models
 * come from the fragment's ViewModelStore through their providers.
 */
val materialFragmentModel = Kodein.Module(name = "MaterialFragmentModel",
    init = {
        bind<SubTypeViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
            SubTypeViewModel(instance())
        }

        bind<VideoListViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
            VideoListViewModel(instance())
        }

        bind<ArticleListViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
            ArticleListViewModel(instance())
        }

        bind<PosterListViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
            PosterListViewModel(instance())
        }

        bind<MaterialListViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = MaterialListViewModelProvider)
        bind<DeleteMaterialViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = DeleteMaterialViewModelProvider)
        bind<CreateSnapshotViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = createSnapshotViewModelProvider)
        bind<ShortUrlViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = ShortUrlViewModelProvider)
    })
