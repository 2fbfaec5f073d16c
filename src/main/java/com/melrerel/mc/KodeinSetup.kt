/*
 * Builds the root Kodein container and the per-screen modules that bind view models. When a screen
 * asks for a view model, the lifecycle scope keyed by that screen runs a singleton block once, and
 * the block goes through ViewModelProvider so the instance lives in the screen's ViewModelStore.
 * Constructor arguments come from the root bindings, which singleton builds lazily on first lookup
 * rather than when the container is created.
 */
package com.melrerel.mc

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.melrerel.mc.db.AppDB
import com.melrerel.mc.db.CloudDAO
import com.melrerel.mc.net.ICloudCollectService
import com.melrerel.mc.net.ICloudDataHandleService
import com.melrerel.mc.net.ICloudFileService
import com.melrerel.mc.net.ICloudFileUploadService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.net.IMServices
import com.melrerel.mc.net.IReportService
import com.melrerel.mc.net.MiniProgrameServices
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.LocalCloudDataSource
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.repository.remote.RemoteIMDataSource
import com.melrerel.mc.repository.remote.RemoteReportDataSource
import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import com.melrerel.mc.ui.viewmodels.ArticleListViewModel
import com.melrerel.mc.ui.viewmodels.BrochureDetailViewModel
import com.melrerel.mc.ui.viewmodels.BrochureListViewModel
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import com.melrerel.mc.ui.viewmodels.CaseDetailViewModel
import com.melrerel.mc.ui.viewmodels.CaseListViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
import com.melrerel.mc.ui.viewmodels.FormListViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.NewsDetailViewModel
import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import com.melrerel.mc.ui.viewmodels.NotificationViewModel
import com.melrerel.mc.ui.viewmodels.PosterDeleteViewModel
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import com.melrerel.mc.ui.viewmodels.PosterListViewModel
import com.melrerel.mc.ui.viewmodels.PosterSaveViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.mc.ui.viewmodels.VideoListViewModel
import com.melrerel.module_common.AppManager
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * The application's root container: the app and its preferences, the Retrofit services, the
 * local database, the data sources and the repository (one of each), and the global constants.
 * Screens extend it and import their own view-model modules (the get*() functions below).
 */
fun kodeinSetup(app: App) = Kodein {
    // One binding per object: a lookup from a screen's context also matches bindings of subtypes,
    // so Context and the data-source interfaces resolve to these without bindings of their own.
    bind<Application>() with instance(app)
    // Opens the private preferences file "cloud" on first lookup; later lookups get the same
    // object.
    bind<SharedPreferences>() with singleton { app.getSharedPreferences("cloud", Context.MODE_PRIVATE) }
    // The cast throws if the service comes back null, so a missing scheduler shows up on first
    // lookup.
    bind<JobScheduler>() with singleton { app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler }
    // provider runs AppManagerBinding again on every lookup instead of caching its result.
    bind<AppManager>() with provider(creator = AppManagerBinding)
    bind<CloudServiceManager>() with singleton(creator = CloudServiceManagerBinding)
    bind<CloudErrorHandle>() with singleton(creator = CloudErrorHandleBinding)

    // These creators are constructed with the app right away, but the services they build are made
    // only on first lookup.
    bind<ICloudService>() with singleton(creator = ICloudServiceBinding(app))
    bind<ICloudCollectService>() with singleton(creator = ICloudCollectServiceBinding(app))
    bind<ICloudDataHandleService>() with singleton(creator = ICloudDataHandleServiceBinding(app))
    bind<ICloudFileService>() with singleton(creator = ICloudFileServiceBinding(app))
    bind<ICloudFileUploadService>() with singleton(creator = ICloudFileUploadServiceBinding(app))
    bind<IReportService>() with singleton(creator = IReportServiceBinding(app))
    bind<IMServices>() with singleton(creator = IMServicesBinding)
    bind<MiniProgrameServices>() with singleton(creator = MiniProgrameServicesBinding)

    // Declaration order does not matter: bindings are resolved at lookup time, so a creator may
    // depend on one declared below it.
    bind<AppDB>() with singleton(creator = AppDBBinding)
    bind<CloudDAO>() with singleton(creator = CloudDAOBinding)
    bind<LocalCloudDataSource>() with singleton(creator = LocalCloudDataSourceBinding)
    bind<RemoteCloudDataSource>() with singleton(creator = RemoteCloudDataSourceBinding)
    bind<RemoteIMDataSource>() with singleton(creator = RemoteIMDataSourceBinding)
    bind<RemoteReportDataSource>() with singleton(creator = RemoteReportDataSourceBinding)
    // Every CloudRepository lookup, including those in the view-model factories, returns this one
    // object.
    bind<CloudRepository>() with singleton(creator = CloudRepositoryBinding)

    import(constantsModel)
}

/**
 * Binds VM for each screen (context C) to the view model kept in that screen's ViewModelStore, so
 * it outlives a configuration change.
 */
private inline fun <reified C, reified VM : ViewModel> Kodein.Builder.viewModel(
    noinline create: NoArgSimpleBindingKodein<C>.() -> VM
) where C : ViewModelStoreOwner, C : androidx.lifecycle.LifecycleOwner {
    // multiItem keeps one entry per lifecycle owner and singleton runs the block once per entry.
    // Example: after a rotation the new activity is a new key, so the block runs again, but
    // ViewModelProvider finds the earlier instance in the retained store and returns it.
    bind<VM>() with scoped<C>(AndroidLifecycleScope.multiItem).singleton {
        // Needed because inside the object expression below, this refers to the factory, not the
        // binding.
        val binding = this
        // context is the screen itself, a ViewModelStoreOwner by the where clause; the factory is
        // called only when the store holds no VM yet.
        ViewModelProvider(context, object : ViewModelProvider.Factory {
            // T is erased so the cast is unchecked; the provider is only ever asked for
            // VM::class.java, which is what create builds.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = binding.create() as T
        })[VM::class.java]
    }
}

fun getArticleDetailActivityModel() = Kodein.Module("articleDetailActivityModel") {
    // instance() takes its type from the constructor parameter and resolves in the screen's
    // container, which extends the root bindings.
    viewModel<FragmentActivity, ArticleDetailViewModel> { ArticleDetailViewModel(instance()) }
    // CreateSnapshotViewModel is bound in several modules here; Kodein rejects a second binding of
    // the same type unless overriding is allowed, so a container should import only one of them.
    viewModel<FragmentActivity, CreateSnapshotViewModel> { CreateSnapshotViewModel(instance()) }
}

fun getBrochureDetailActivityViewModel() = Kodein.Module("brochureDetailActivityViewModel") {
    viewModel<FragmentActivity, BrochureDetailViewModel> { BrochureDetailViewModel(instance()) }
    viewModel<FragmentActivity, CreateSnapshotViewModel> { CreateSnapshotViewModel(instance()) }
}

/**
 * Three view models share one activity scope; the store keys them by class, so they stay separate
 * instances.
 */
fun getCaseDetailViewModel() = Kodein.Module("caseDetailViewModel") {
    viewModel<FragmentActivity, CaseDetailViewModel> { CaseDetailViewModel(instance()) }
    viewModel<FragmentActivity, CaseDeleteViewModel> { CaseDeleteViewModel(instance()) }
    viewModel<FragmentActivity, CreateSnapshotViewModel> { CreateSnapshotViewModel(instance()) }
}

fun getCreateSnapshotModel() = Kodein.Module("createSnapshotModel") {
    viewModel<FragmentActivity, CreateSnapshotViewModel> { CreateSnapshotViewModel(instance()) }
    // Uses the ShortUrlViewModelCreator object instead of the helper, with the same
    // per-FragmentActivity scope.
    bind<ShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = ShortUrlViewModelCreator)
}

/** The filter screen is the view its view model reports to. */
fun getFilterCustomerActivityViewModel() = Kodein.Module("filterCustomerActivityViewModel") {
    bind<FilterCustomerViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = FilterCustomerActivityViewModelCreator)
}

fun getFormDetailActivityViewModel() = Kodein.Module("formDetailActivityViewModel") {
    // Both bindings use creator objects instead of the helper, each kept once per activity by the
    // multiItem scope.
    bind<FormDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = FormDetailActivityViewModelCreator)
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = FormDetailActivityCreateSnapshotCreator)
}

/** The content-library list pages (fragments). */
fun getMetarialActivityModel() = Kodein.Module("metarialActivityModel") {
    // With Fragment as context, each list page gets its own instances from its own store, even
    // when several pages sit in one activity.
    viewModel<Fragment, SubTypeViewModel> { SubTypeViewModel(instance()) }
    viewModel<Fragment, VideoListViewModel> { VideoListViewModel(instance()) }
    viewModel<Fragment, ArticleListViewModel> { ArticleListViewModel(instance()) }
    viewModel<Fragment, PosterListViewModel> { PosterListViewModel(instance()) }
    viewModel<Fragment, CaseListViewModel> { CaseListViewModel(instance()) }
    viewModel<Fragment, BrochureListViewModel> { BrochureListViewModel(instance()) }
    viewModel<Fragment, FormListViewModel> { FormListViewModel(instance()) }
    viewModel<Fragment, NewsDetailViewModel> { NewsDetailViewModel(instance()) }
    viewModel<Fragment, CreateSnapshotViewModel> { CreateSnapshotViewModel(instance()) }
    viewModel<Fragment, NewsListViewModel> { NewsListViewModel(instance()) }
    // Bound here through the helper, while the activity modules use ShortUrlViewModelCreator;
    // either way one instance is kept per scope owner.
    viewModel<Fragment, ShortUrlViewModel> { ShortUrlViewModel(instance()) }
}

fun getNotificationFragmentViewModel() = Kodein.Module("notificationFragmentViewModel") {
    // Fragment-scoped like the list pages, but built by a creator object.
    bind<NotificationViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = ModuleManagerNotificationFragmentViewModelCreator)
}

fun getPosterDetailViewModel() = Kodein.Module("posterDetailViewModel") {
    // Written out by hand with PosterDetailViewModelFactory, given this binding so it can resolve
    // its own dependencies; scoping follows the helper's path, one entry per activity.
    bind<PosterDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        ViewModelProvider(context, PosterDetailViewModelFactory(this))[PosterDetailViewModel::class.java]
    }
    // Eight view models share this activity scope, mixing helper and creator bindings; each class
    // gets its own instance in the store.
    bind<PosterSaveViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = PosterSaveViewModelProvider)
    bind<PosterDeleteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = PosterDeleteViewModelProvider)
    viewModel<FragmentActivity, CreateSnapshotViewModel> { CreateSnapshotViewModel(instance()) }
    bind<UploadFileViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = UploadFileViewModelProvider)
    viewModel<FragmentActivity, GetLocalCardViewModel> { GetLocalCardViewModel(instance()) }
    bind<GetWebsiteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = GetWebsiteViewModelProvider)
    // getCreateSnapshotModel binds ShortUrlViewModel and CreateSnapshotViewModel too, so a screen
    // should not import both modules.
    bind<ShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = ShortUrlViewModelCreator)
}
