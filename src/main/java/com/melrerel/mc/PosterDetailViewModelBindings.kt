/*
 * Registers eight view model bindings on a Kodein builder, each scoped to a FragmentActivity's
 * lifecycle, so one instance is kept per activity and released when that activity is destroyed.
 * Each binding hands its binding context to a provider or creator object, which therefore has both
 * the activity and the other bindings available.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.PosterDeleteViewModel
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import com.melrerel.mc.ui.viewmodels.PosterSaveViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal object PosterDetailViewModelBindings : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            // Inside singleton the receiver is the NoArgSimpleBindingKodein, so passing this gives
            // the provider the activity context and access to the container's other bindings.
            bind<PosterDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PosterDetailViewModelProvider(this) }
            bind<PosterSaveViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PosterSaveViewModelProvider(this) }
            bind<PosterDeleteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { PosterDeleteViewModelProvider(this) }
            bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { CreateSnapshotViewModelProvider(this) }
            bind<UploadFileViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { UploadFileViewModelProvider(this) }
            bind<GetLocalCardViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { GetLocalCardViewModelProvider(this) }
            // GetWebsiteViewModelCreator and ShortUrlViewModelCreator build through the activity's
            // ViewModelProvider, so Kodein's per-activity singleton and the activity's
            // ViewModelStore hold the same instance.
            bind<GetWebsiteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { GetWebsiteViewModelCreator(this) }
            bind<ShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { ShortUrlViewModelCreator(this) }
        }

    }

}
