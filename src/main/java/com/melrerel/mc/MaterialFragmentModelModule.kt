package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.ArticleListViewModel
import com.melrerel.mc.ui.viewmodels.PosterListViewModel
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
 * destroyed. Unlike the activity binding, these are built directly, not through a ViewModelStore,
 * so a recreated fragment gets a new instance.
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
    })
