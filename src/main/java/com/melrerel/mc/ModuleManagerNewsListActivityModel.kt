/*
 * Registers five view models in Kodein so that each FragmentActivity gets one cached instance of
 * each, held in the multi-item Android lifecycle scope. Three come from the activity's
 * ViewModelProvider with its default factory. The other two are built directly, each with one
 * dependency injected by Kodein.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.CarouselViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import com.melrerel.mc.ui.viewmodels.NewsViewModel
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal object ModuleManagerNewsListActivityModel : (Kodein.Builder) -> Unit {
    /**
     * The object itself is a (Kodein.Builder) -> Unit, so it can be passed wherever a Kodein
     * module lambda is expected; with(builder) runs each bind call against that builder.
     */
    override fun invoke(builder: Kodein.Builder) { with(builder) {
        // Here context is the activity being resolved. ViewModelProvider hands back the copy
        // already in that activity's ViewModelStore, so this scope and other ViewModelProvider
        // lookups share one instance.
        bind<NewsViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            ViewModelProvider(context).get(NewsViewModel::class.java)
        }

        bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            ViewModelProvider(context).get(CreateSnapshotViewModel::class.java)
        }

        bind<CarouselViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            ViewModelProvider(context).get(CarouselViewModel::class.java)
        }

        // The history screen's category tabs and news pages.
        bind<SubTypeViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { SubTypeViewModel(instance()) }
        // Like SubTypeViewModel, this one is built with a constructor call rather than through
        // ViewModelProvider, so only the Kodein lifecycle scope keeps it, and the argument type
        // comes from the constructor.
        bind<NewsListViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { NewsListViewModel(instance()) }
    }}
}
