package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein module body applied to a builder. Every binding is scoped to a FragmentActivity, so each
 * activity gets its own instances, released when that activity's lifecycle ends.
 */
internal object PosterDetailViewModelBindings : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            bind<PostersDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PostersDetailViewModel(instance()) }
            bind<PostersDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PostersDetailViewModel(instance()) }
            bind<PostersDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PostersDetailViewModel(instance()) }
            bind<PostersDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PostersDetailViewModel(instance()) }
            bind<PostersDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PostersDetailViewModel(instance()) }
            bind<PostersDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PostersDetailViewModel(instance()) }
            // The creator goes through the activity's ViewModelProvider, so a recreated activity
            // gets the view model already in its store instead of a new one.
            bind<GetWebsiteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { GetWebsiteViewModelCreator(this) }
            bind<ShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { ShortUrlViewModelCreator(this) }
        }

    }

}
