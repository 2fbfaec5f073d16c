/*
 * Declares the Kodein dependency-injection modules that supply screen view models, plus one module
 * of app-wide constants. Most bindings are scoped singletons keyed by a FragmentActivity or
 * Fragment under AndroidLifecycleScope.multiItem, so each activity or fragment gets one instance,
 * built on first lookup. The build hands the scope context to KotlinViewModelProvider.of or to a
 * named creator or provider, and constructor arguments are resolved from the same container with
 * instance(). Some modules are filled by Kodein.Builder lambdas with receiver, or by builder
 * functions that take the builder as their argument. The functions at the end build a fresh module
 * per call, binding the caller's LifecycleOwner under a tag next to the view model that reads that
 * tag, so that module must be in the container before the view model is requested.
 */
@file:JvmName("ModuleManagerKt")
@file:JvmMultifileClass

package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.AddArticleLinksViewModel
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.mc.ui.viewmodels.AddCaseViewModel
import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.MemberViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.on
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.BrochureDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import com.melrerel.mc.ui.viewmodels.CaseDetailViewModel
import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import org.kodein.di.generic.with
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.view.iview.ICustomerAddLabelView
import com.melrerel.mc.ui.view.iview.ICustomerDetailView
import com.melrerel.mc.ui.view.iview.ICustomerLabelManagerView
import com.melrerel.mc.ui.viewmodels.CustomerAddLabelViewModel
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.melrerel.mc.ui.viewmodels.CustomerLabelManagerViewModel
import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.CustomerListViewModel
import com.melrerel.mc.ui.viewmodels.ExcelViewModel
import com.melrerel.mc.ui.viewmodels.VisitorRankViewModel
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.FilesViewModel
import com.melrerel.mc.ui.viewmodels.ContentLabelViewModel
import com.melrerel.mc.ui.viewmodels.GetVodUrlViewModel
import com.melrerel.mc.ui.viewmodels.LoginViewModel
import com.melrerel.mc.ui.viewmodels.MainCountViewModel
import com.melrerel.mc.ui.viewmodels.TasksViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.Singleton
import com.melrerel.mc.ui.viewmodels.SearchCustomerViewModel
import com.melrerel.mc.ui.viewmodels.SearchItemViewModel
import com.melrerel.mc.ui.viewmodels.SetPasswordViewModel
import com.melrerel.mc.ui.viewmodels.VisitorsViewModel
import org.kodein.di.generic.provider
import com.melrerel.mc.ui.viewmodels.ShareHistoryDetailViewModel
import com.melrerel.mc.ui.viewmodels.MaterialDetailViewModel
import com.melrerel.mc.ui.viewmodels.SingleNewsDetailViewModel
import com.melrerel.mc.ui.viewmodels.PublishTaskViewModel
import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import com.melrerel.mc.ui.viewmodels.MiniProgramViewModel
import com.melrerel.mc.ui.viewmodels.GetShareConfigViewModel
import com.melrerel.mc.ui.viewmodels.GetUserInfoViewModel

// View models are bound per activity lifecycle and created through the activity's ViewModelProvider.
val addTaskActivityModelInit: Kodein.Builder.() -> Unit = {
    bind<GetWebsiteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // Inside the singleton block, context is the FragmentActivity being resolved. The lambda
        // only constructs the view model, and instance() picks its single constructor argument
        // from the container by the parameter's type.
        KotlinViewModelProvider.of<GetWebsiteViewModel>(context) {
            GetWebsiteViewModel(instance())
        }
    }

    bind<MemberViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // Shares the activity scope with GetWebsiteViewModel above. Neither binding exists until
        // this lambda runs on a builder, which addTaskActivityModel does.
        KotlinViewModelProvider.of<MemberViewModel>(context) {
            MemberViewModel(instance())
        }
    }
}

/**
 * Kept as a lambda with receiver rather than a module, so articleDetailActivityModel can run it
 * inside its own Kodein.Module builder. Running it twice on one container would bind
 * ArticleDetailViewModel twice for the same context type.
 */
val articleDetailActivityModelInit: Kodein.Builder.() -> Unit = {
    bind<ArticleDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The explicit type argument to of matches the later modules, where it is inferred from
        // the lambda's return type. Either form yields the same call.
        KotlinViewModelProvider.of<ArticleDetailViewModel>(context) {
            ArticleDetailViewModel(instance())
        }
    }

    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // CreateSnapshotViewModel is bound the same way in several modules of this file. Kodein
        // refuses a second binding for the same type and context type unless overriding is
        // allowed, so a container should import only one of those modules.
        KotlinViewModelProvider.of<CreateSnapshotViewModel>(context) {
            CreateSnapshotViewModel(instance())
        }
    }
}

/**
 * 绑定到activity的viewmodel 依赖注入
 */
val brochureDetailActivityViewModel = Kodein.Module("brochureDetailActivityViewModel") {

    // The type argument to of is inferred from the lambda, which constructs
    // BrochureDetailViewModel.
    bind<BrochureDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { BrochureDetailViewModel(instance()) }
    }

    // Same activity scope as the brochure view model, so both share the lifetime of the one
    // activity instance.
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }

    // GetLocalCardViewModel is also bound in cardDetailActivityModel, and the duplicate-binding
    // rule above applies to it too.
    bind<GetLocalCardViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { GetLocalCardViewModel(instance()) }
    }

}

/**
 * 绑定到activity的viewmodel 依赖注入
 */
val cardDetailActivityModel = Kodein.Module("cardDetailActivityModel") {

    // Each of the three view models here is keyed by the same FragmentActivity. One lookup per
    // type per activity creates its instance, and later lookups return it.
    bind<GetCardDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { GetCardDetailViewModel(instance()) }
    }

    // GetWebsiteViewModel is also bound in addTaskActivityModelInit, so that module and this one
    // cannot both be imported into one container.
    bind<GetWebsiteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { GetWebsiteViewModel(instance()) }
    }

    bind<GetLocalCardViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { GetLocalCardViewModel(instance()) }
    }

}

/**
 * Mixes inline ViewModelProvider lambdas with provider objects, which are bound further down in
 * the same block.
 */
val caseCreateActivityViewModel = Kodein.Module("caseCreateActivityViewModel") {
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }

    bind<GetVideoDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // instance() resolves the single constructor argument of GetVideoDetailViewModel by its
        // parameter type.
        KotlinViewModelProvider.of(context) { GetVideoDetailViewModel(instance()) }
    }

    bind<FileDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // FileDetailViewModel is also bound in fileDetailActivityModel.
        KotlinViewModelProvider.of(context) { FileDetailViewModel(instance()) }
    }

    // The screen's cover upload, save and article content, through the providers made for this module.
    bind<UploadFileViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { CaseCreateActivityViewModelUploadFileProvider(this) }
    // this is the singleton's binding context, so the provider receives the activity as context
    // and can resolve its own dependencies, instead of using an inline lambda.
    bind<AddCaseViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { CaseCreateActivityViewModelAddCaseProvider(this) }
    // ArticleDetailViewModel is also bound by articleDetailActivityModelInit, so this module and
    // articleDetailActivityModel conflict in a single container.
    bind<ArticleDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { CaseCreateActivityViewModelArticleDetailProvider(this) }

}

val caseDetailViewModel = Kodein.Module("caseDetailViewModel") {
    // Detail and delete view models share one activity scope, so both are created against the same
    // activity.
    bind<CaseDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CaseDetailViewModel(instance()) }
    }

    bind<CaseDeleteViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CaseDeleteViewModel(instance()) }
    }

    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }
}

/**
 * constant binds each value under its tag with the value's own type. errorStep and the JOB_*_ID
 * values are Int, while the two *_STEP values are Long, so an instance<Long>("errorStep") lookup
 * finds no binding.
 */
internal val constantsModel = Kodein.Module("globalConstantsModel") {
    // 5 * 1000 evaluates to the Int 5000.
    constant("errorStep") with 5 * 1000
    // Int value, 1030.
    constant("REQUEST_CODE_CUSTOMER_SEARCH") with 1030

    constant("DEFAULT_PASSWORD") with "123456"
    // Both channel IDs are Strings, not Ints, and the two differ so that the two channels stay
    // distinct.
    constant("NOTIFICATION_CHANNEL_ID") with "1024"
    constant("NOTIFICATION_CHANNEL_ID_IM") with "1025"
    // \$ escapes Kotlin's template sign to give a literal end anchor. Each negative lookahead
    // rejects a string made only of one pair of classes, such as letters only, upper plus digits,
    // or lower plus non-word characters. \S{8,} then requires at least 8 non-space characters. For
    // example, "abcd1234" fails on the lower-plus-digit lookahead, while "Abcd1234" passes.
    constant("REG_PASSWORD") with "^(?![A-Za-z]+\$)(?![A-Z\\d]+\$)(?![A-Z\\W]+\$)(?![a-z\\d]+\$)(?![a-z\\W]+\$)(?![\\d\\W]+\$)\\S{8,}\$"
    // Matches a leading 1, a two-digit prefix taken from the listed groups, then exactly eight
    // digits, for 11 characters in all. For example, "13812345678" matches through [3][0-9]
    // followed by 12345678.
    constant("REG_PHONE") with "^[1](([3][0-9])|([4][5-9])|([5][0-3,5-9])|([6][5,6])|([7][0-8])|([8][0-9])|([9][1,8,9]))[0-9]{8}\$"

    // Plain action strings under tags. Both the sender and the receiver must read the same tag for
    // an intent to match.
    constant("INTENT_ACTION_LOGIN") with "com.tanma.ACTION_LOGIN"
    constant("INTENT_ACTION_NEW_TASK") with "com.tanma.ACTION_NEW_TASK"

    // Each route value is a plain String looked up by its tag, with no link to any class in this
    // module.
    constant("ROUTE_FRAGMENT_SHIELD") with "ShieldFragment"
    constant("ROUTE_FRAGMENT_NOTIFICATION_SETTING") with "NotificationSettingsFragment"
    constant("ROUTE_FRAGMENT_TASK_VIEW_DISPATCH") with "TaskDispatchFragment"
    constant("ROUTE_FRAGMENT_TASK_VIEW_TODO") with "TaskTodoFragment"
    constant("ROUTE_FRAGMENT_LOGIN") with "LoginFragment"
    constant("ROUTE_FRAGMENT_ADD_SHIELD") with "AddShieldFragment"
    constant("ROUTE_FRAGMENT_SELECT_VISITOR") with "SelectVisitorFragment"
    constant("ROUTE_FRAGMENT_DATA_EXCEL") with "DataExcelFragment"

    // The base job IDs are 31000, 32000 and 33000, spaced 1000 apart so that the reminder range
    // below stays clear of the other IDs.
    constant("JOB_REFRESH_TOKEN_ID") with 31 * 1000
    constant("JOB_REPORT_EVENT_ID") with 32 * 1000
    constant("JOB_REMINDER_ID") with 33 * 1000
    // The reminder range runs from 33001 to 33050 inclusive, which gives 50 IDs that sit above
    // JOB_REMINDER_ID itself.
    constant("JOB_REMINDER_ID_MIN") with 33 * 1000 + 1
    constant("JOB_REMINDER_ID_MAX") with 33 * 1000 + 50

    // The L suffix makes these Long. 5 * 60 * 1000L is 300000, and 30 * 60 * 1000L below is
    // 1800000.
    constant("JOB_REFRESH_TOKEN_STEP") with 5 * 60 * 1000L
    constant("JOB_REPORT_EVENT_STEP") with 30 * 60 * 1000L

    // Two String values that the tag REQUEST_CODE_CUSTOMER_SEARCH context can pass as a mode.
    // Callers compare them as strings.
    constant("SEARCH_CUSTOMER_NORMAL_MODEL") with "search_customer_normal_model"
    constant("SEARCH_CUSTOMER_SELECT_MODEL") with "search_customer_select_model"
}

// ViewModels are obtained through the activity's ViewModelProvider, one per activity
internal val createSnapshotModel = Kodein.Module("createSnapshotModel") {
    // Internal, so only this module can import it. Its CreateSnapshotViewModel binding collides
    // with the other modules that bind that type.
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }
    // ShortUrlViewModel shares the activity scope with CreateSnapshotViewModel, so both are
    // created against the same activity.
    bind<ShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { ShortUrlViewModel(instance()) }
    }
}

/**
 * The module has no name. Its view model needs both an ICustomerAddLabelView and a
 * RemoteCloudDataSource bound in the container that imports it.
 */
val customerAddLabelViewModel = Kodein.Module(init = {
    bind<CustomerAddLabelViewModel>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope.multiItem
    ).singleton { KotlinViewModelProvider.of(context) {
                // The explicit type arguments select the bindings by type, so a missing
                // ICustomerAddLabelView binding fails when the first lookup builds this view
                // model.
                CustomerAddLabelViewModel(
                        instance<ICustomerAddLabelView>(),
                        instance<RemoteCloudDataSource>()
                )
    } }
})

/**
 * Unlike the two label modules, this view model takes a CloudRepository rather than the
 * RemoteCloudDataSource.
 */
val customerDetailViewModel = Kodein.Module(init = {
    bind<CustomerDetailViewModel>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope.multiItem
    ).singleton { KotlinViewModelProvider.of(context) {
                CustomerDetailViewModel(
                        instance<ICustomerDetailView>(),
                        instance<CloudRepository>()
                )
    } }
})

val customerLabelManagerViewModel = Kodein.Module(init = {
    bind<CustomerLabelManagerViewModel>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope.multiItem
    ).singleton { KotlinViewModelProvider.of(context) {
                // Needs an ICustomerLabelManagerView binding in the importing container, resolved
                // when the view model is first built.
                CustomerLabelManagerViewModel(
                        instance<ICustomerLabelManagerView>(),
                        instance<RemoteCloudDataSource>()
                )
    } }
})

/**
 * scoped<Fragment> makes context a Fragment, so each fragment instance gets its own
 * CustomerListViewModel, and separate fragments do not share one. customerListViewModel runs this
 * lambda inside a module.
 */
val customerListViewModelInit: Kodein.Builder.() -> Unit = {
    bind<CustomerListViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CustomerListViewModel(instance()) }
    }
}

/**
 * Both view models here are keyed by the same Fragment, so an excel view model and a visitor rank
 * view model exist per fragment. dataExcelViewModel runs this lambda inside a module.
 */
val dataExcelViewModelInit: Kodein.Builder.() -> Unit = {
    bind<ExcelViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { ExcelViewModel(instance()) }
    }
    bind<VisitorRankViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { VisitorRankViewModel(instance()) }
    }
}

// Event view model, bound per activity lifecycle; its owner is the tagged "reportEvent" LifecycleOwner.
val eventModel = Kodein.Module("eventModel") {
    // The activity comes from context, but the LifecycleOwner handed to EventViewModel comes from
    // a binding tagged "reportEvent". That binding must exist in the same container, for example
    // the one bound by eventModel(lifecycleOwner).
    bind<EventViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) {
            EventViewModel(instance<LifecycleOwner>("reportEvent"), instance())
        }
    }
}

// View models of the file detail screen, bound per activity lifecycle.
val fileDetailActivityModel = Kodein.Module("fileDetailActivityModel") {
    // Same activity scope for both bindings in this module. Both FileDetailViewModel and
    // CreateSnapshotViewModel are bound elsewhere too.
    bind<FileDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { FileDetailViewModel(instance()) }
    }
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }
}

// Files list view model, bound per fragment lifecycle.
val filesModule = Kodein.Module("filesModule") {
    // Fragment-scoped, so each fragment that looks up FilesViewModel gets its own instance.
    bind<FilesViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of(context) { FilesViewModel(instance()) }
    }
}

/**
 * Built without a name, so only its binding of GetVodUrlViewModel identifies it.
 */
val getVodViewModel = Kodein.Module {

    bind<GetVodUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        // this.context is the same activity that other modules reach as plain context.
        KotlinViewModelProvider.of<GetVodUrlViewModel>(
            this.context
        ) { GetVodUrlViewModel(instance()) }
    }
}

val labelActivityViewModel = Kodein.Module {

    // One ContentLabelViewModel per activity, built on the first lookup.
    bind<ContentLabelViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of<ContentLabelViewModel>(
            this.context
        ) { ContentLabelViewModel(instance()) }
    }
}

val loginFragmentViewModel = Kodein.Module {

    // Keyed by Fragment rather than activity, so each login fragment has its own LoginViewModel.
    bind<LoginViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        KotlinViewModelProvider.of<LoginViewModel>(
            this.context
        ) { LoginViewModel(instance()) }
    }
}

/**
 * this is the module's Kodein.Builder. MainFragmentModelInit receives it and adds its bindings
 * directly to this module.
 */
val mainFragmentModel = Kodein.Module { MainFragmentModelInit(this) }

/**
 * Every binding here is a singleton per Fragment in AndroidLifecycleScope.multiItem. Each fragment
 * gets its own instances, and they are released when that fragment is destroyed. With sync = true,
 * first creation is synchronized, so concurrent lookups share one instance. Each creator keeps its
 * view model in the fragment's ViewModelStore.
 */
val metarialActivityModel = Kodein.Module(name = "MetarialActivity", init = {
  Bind(TT(MetarialActivityModelSubTypeBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelSubTypeScopedType()), createdType = TT(MetarialActivityModelSubTypeSingletonType()),
      refMaker = null, sync = true, creator = SubTypeViewModelProvider))

  Bind(TT(MetarialActivityModelVideoListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelVideoListScopedType()), createdType = TT(MetarialActivityModelVideoListBindType()),
      refMaker = null, sync = true, creator = VideoListViewModelProvider))

  Bind(TT(MetarialActivityModelArticleListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelArticleListScopedType()), createdType = TT(MetarialActivityModelArticleListBindType()),
      refMaker = null, sync = true, creator = ArticleListViewModelProvider))

  Bind(TT(MetarialActivityModelPosterListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelPosterListScopedType()), createdType = TT(MetarialActivityModelPosterListBindType()),
      refMaker = null, sync = true, creator = PosterListViewModelProvider))

  Bind(TT(MetarialActivityModelCaseListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelCaseListScopedType()), createdType = TT(MetarialActivityModelCaseListBindType()),
      refMaker = null, sync = true, creator = caseListViewModelProvider))

  Bind(TT(MetarialActivityModelBrochureListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelBrochureListScopedType()), createdType = TT(MetarialActivityModelBrochureListBindType()),
      refMaker = null, sync = true, creator = brochureListViewModelProvider))

  Bind(TT(MetarialActivityModelFormListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelFormListScopedType()), createdType = TT(MetarialActivityModelFormListBindType()),
      refMaker = null, sync = true, creator = formListViewModelProvider))

  Bind(TT(MetarialActivityModelNewsDetailBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelNewsDetailScopedType()), createdType = TT(MetarialActivityModelNewsDetailBindType()),
      refMaker = null, sync = true, creator = newsDetailViewModelProvider))

  Bind(TT(MetarialActivityModelCreateSnapshotBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelCreateSnapshotScopedType()), createdType = TT(MetarialActivityModelCreateSnapshotBindType()),
      refMaker = null, sync = true, creator = createSnapshotViewModelProvider))

  Bind(TT(MetarialActivityModelNewsListBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelNewsListScopedType()), createdType = TT(MetarialActivityModelNewsListSingletonType()),
      refMaker = null, sync = true, creator = NewsListViewModelProvider))

  Bind(TT(MetarialActivityModelShortUrlBindType())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope.multiItem,
      contextType = TT(MetarialActivityModelShortUrlScopedType()), createdType = TT(MetarialActivityModelShortUrlSingletonType()),
      refMaker = null, sync = true, creator = ShortUrlViewModelProvider))

})

/**
 * Written with raw Bind and Singleton calls rather than the bind/scoped DSL. The creator lambda
 * below gets this binding's context and its Kodein.
 */
val mineFragmentViewModel = Kodein.Module(name = "MineFragmentViewModel", init = {
  Bind(TT(MineFragmentViewModelBind())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(MineFragmentViewModelScoped()), createdType = TT(MineFragmentViewModelSingleton()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.Fragment = this.context
    // The factory resolves its dependencies from this binding's Kodein when the view model is first created
    androidx.lifecycle.ViewModelProvider(context, object : androidx.lifecycle.ViewModelProvider.Factory{
      // The factory ignores modelClass and always builds MineFragmentViewModel, which is why the
      // unchecked cast to U is suppressed. ViewModelProvider calls create only when the fragment's
      // ViewModelStore has no MineFragmentViewModel yet, so later lookups return the stored one
      // without resolving the dependencies again.
      override fun <U : androidx.lifecycle.ViewModel> create(modelClass: java.lang.Class<U>): U {
        // The cast holds only because get below requests exactly
        // MineFragmentViewModel::class.java.
        @Suppress("UNCHECKED_CAST")
        return com.melrerel.mc.ui.fragments.MineFragmentViewModel(instance<com.melrerel.mc.ui.view.iview.IMineFragmentView>(),
            instance<com.melrerel.mc.repository.CloudRepository>()) as U
      }
    }).get(com.melrerel.mc.ui.fragments.MineFragmentViewModel::class.java)
  }))

})

/**
 * One VisitorsViewModel per fragment, built through KotlinViewModelProvider with one dependency
 * resolved by type.
 */
val radarFragmentModule = Kodein.Module("radarFragmentModule") { bind<VisitorsViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton { KotlinViewModelProvider.of(context) { VisitorsViewModel(instance()) } } }

/**
 * SearchCustomerViewModel takes two constructor arguments, and each instance() resolves one of
 * them by that parameter's type.
 */
val searchCustomerActivityViewModel = Kodein.Module("searchCustomerActivityViewModel") { bind<SearchCustomerViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { KotlinViewModelProvider.of(context) { SearchCustomerViewModel(instance(), instance()) } } }

/**
 * One SearchItemViewModel per fragment.
 */
val searchFragmentViewModule = Kodein.Module("searchFragmentViewModule") { bind<SearchItemViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton { KotlinViewModelProvider.of(context) { SearchItemViewModel(instance()) } } }

/**
 * One SetPasswordViewModel per fragment, built the same way as the other one-line modules.
 */
val setPasswordFragmentViewModel = Kodein.Module("setPasswordFragmentViewModel") { bind<SetPasswordViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton { KotlinViewModelProvider.of(context) { SetPasswordViewModel(instance()) } } }

/**
 * @content: Kodein依赖注入全局管理
 */
val mainModule = Kodein.Module(name = "mainModule") { MainModuleInit(this) }

/**
 * The module only names itself and passes its builder to ModuleManagerNewsListActivityModel, which
 * adds the bindings.
 */
val newsListActivityModel = Kodein.Module(name = "newsListActivityModel") { ModuleManagerNewsListActivityModel(this) }

val wordsFragmentModel = Kodein.Module(name = "wordsFragmentModel") { WordsFragmentModule(this) }
val wordsItemFragmentModel = Kodein.Module(name = "wordsItemFragmentModel") { WordsItemFragmentModule(this) }
/**
 * articleDetailActivityModelInit is a lambda with receiver, so calling it inside this block runs
 * its bindings on this module's builder. The builder-function modules instead pass this
 * explicitly.
 */
val articleDetailActivityModel =
    Kodein.Module(name = "articleDetailActivityModel") { articleDetailActivityModelInit() }

val shareDetailActivity =
    Kodein.Module(name = "shareDetailActivity") { ShareDetailActivityModule(this) }
val editCardModel =
    Kodein.Module(name = "editCardModel") {
        EditCardModelModule(this)
    }

val cardDetailFragmentModel =
    Kodein.Module(name = "cardDetailFragmentModel") {
        CardDetailFragmentModelInit(this)
    }

val addTaskActivityModel =
    Kodein.Module(name = "addTaskActivityModel") {
        // Runs addTaskActivityModelInit on this builder, which binds GetWebsiteViewModel and
        // MemberViewModel.
        addTaskActivityModelInit()
    }

val videoDetailActivityModel =
    Kodein.Module(name = "videoDetailActivityModel") {
        VideoDetailActivityModel(this)
    }
val dataExcelViewModel =
    Kodein.Module(name = "dataExcelViewModel") {
        // Runs dataExcelViewModelInit, so this module carries the fragment-scoped ExcelViewModel
        // and VisitorRankViewModel.
        dataExcelViewModelInit()
    }

val materialEditActivityModel =
    Kodein.Module(name = "materialEditActivityModel") {
        MaterialEditActivityModelInit(this)
    }
val videoEditActivityModel =
    Kodein.Module(name = "videoEditActivityModel") {
        VideoEditActivityModel(this)
    }
val videoPreviewActivityModel =
    Kodein.Module(name = "videoPreviewActivityModel") {
        VideoPreviewActivityModel(this)
    }

val taskDateFragmentModel = Kodein.Module(name = "taskViewByDataFragmentModel") {
    TaskDateFragmentModelModule(this)
}

val taskMemberFragmentModel = Kodein.Module(name = "taskMemberFragmentModel") {
    TaskMemberFragmentModule(this)
}

val taskDetailsMasterFragmentModel = Kodein.Module(name = "taskMasterDetailsFragmentModel") {
    TaskDetailsMasterFragmentModelModule(this)
}
val taskFilterViewModel = Kodein.Module(name = "taskFilterViewModel") {
    TaskFilterViewModelModule(this)
}

val departmentAndMemberModule = Kodein.Module(name = "departmentAndMemberModule") {
    DepartmentAndMemberModule(this)
}

val posterDetailViewModel = Kodein.Module(name = "posterDevailActivityViewModel") {
    PosterDetailViewModelBindings(this)
}

val customerListViewModel = Kodein.Module(name = "customerListFragmentViewModel") {
    // Runs customerListViewModelInit on this builder, which binds the fragment-scoped
    // CustomerListViewModel.
    customerListViewModelInit()
}

val changePasswordViewModel = Kodein.Module(name = "changePasswordViewModel") {
    ChangePasswordViewModelModule(this)
}
val updateCustomerInfoViewModel = Kodein.Module(name = "singleLineViewModel") {
    CustomerInfoViewModelModule(this)
}
val  filterCustomerActivityViewModel = Kodein.Module(name = "filterCustomerActivityViewModel") {
    FilterCustomerActivityViewModelInit(this)
}

val notificationFragmentViewModel = Kodein.Module(name = "notificationFragmentViewModel") {
    ModuleManagerNotificationFragmentViewModel(this)
}

val teamDataActivityViewModel = Kodein.Module(name = "notificationFragmentViewModel") {
    TeamDataActivityViewModelModule(this)
}

val  dialogActivityViewModel = Kodein.Module(name = "dialogActivityViewModel") {
    DialogActivityViewModelModule(this)
}

/**
 * Each call returns a new module that captures lifecycleOwner. A module built for one screen keeps
 * handing back that screen's owner, so each screen should build its own module.
 */
fun shareHistoryDetailViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "shareHistoryDetailViewModel") {
        // provider returns the captured owner on every lookup. overrides = false makes Kodein
        // reject this binding if another one with the same type and tag is already bound, so two
        // of these modules with the same tag cannot share one container.
        bind<LifecycleOwner>(tag = "shareHistoryDetail", overrides = false) with provider { lifecycleOwner }
        // The view model's creator is a separate object. It runs once per activity in the scope
        // and can read the "shareHistoryDetail" owner bound above.
        bind<ShareHistoryDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = ShareHistoryDetailViewModelCreator)
    }
}

fun materialDetailViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "materialDetailViewModel") {
        // Tag "materialDetail" pairs this owner with MaterialDetailViewModelCreator, which runs
        // once per activity.
        bind<LifecycleOwner>(tag = "materialDetail", overrides = false) with provider { lifecycleOwner }
        bind<MaterialDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = MaterialDetailViewModelCreator)
    }
}

fun newsDetailViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "newsDetailViewModel") {
        bind<LifecycleOwner>(tag = "newsDetail", overrides = false) with provider { lifecycleOwner }
        // Here the view model is constructed directly rather than through a ViewModelProvider. Its
        // owner comes from the "newsDetail" tag above and its second argument is resolved by type.
        bind<SingleNewsDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { SingleNewsDetailViewModel(instance(tag = "newsDetail"), instance()) }
    }
}
fun publishTaskViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "publishTaskViewModel") {
        // Tag "publishTask" binds the owner for PublishTaskViewModelCreator.
        bind<LifecycleOwner>(tag = "publishTask", overrides = false) with provider { lifecycleOwner }
        bind<PublishTaskViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = PublishTaskViewModelCreator)
    }
}
/**
 * Same pattern. The owner is stored under tag "reportEvent", and one EventViewModel is kept per
 * lifecycle context.
 */
fun eventModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "eventModel") {
        bind<LifecycleOwner>(tag = "reportEvent", overrides = false) with provider { lifecycleOwner }
        // EventViewModel is constructed directly, and is kept once per activity by the scoped
        // singleton.
        bind<EventViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { EventViewModel(instance(tag = "reportEvent"), instance()) }
    }
}
/**
 * Binds the same "reportEvent" tag as eventModel(lifecycleOwner), so the two modules cannot be
 * combined in one container.
 */
fun eventFragmentModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "eventModel") {
        bind<LifecycleOwner>(tag = "reportEvent", overrides = false) with provider { lifecycleOwner }
        // This EventViewModel binding is keyed by Fragment, not FragmentActivity, so each fragment
        // gets its own instance, built by EventFragmentModelViewModelCreator.
        bind<EventViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton(creator = EventFragmentModelViewModelCreator)
    }
}
/**
 * Same pattern. Tag "taskEdit" links the owner to TaskEditDetailViewModel.
 */
fun taskEditModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "taskEditModel") {
        bind<LifecycleOwner>(tag = "taskEdit", overrides = false) with provider { lifecycleOwner }
        // The provider object receives the binding context, so it can reach the activity and the
        // "taskEdit" owner.
        bind<TaskEditDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = TaskEditDetailViewModelProvider)
    }
}
fun getQrCodeViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "getQrcodeVidemodel") {
        bind<LifecycleOwner>(tag = "getQrCode", overrides = false) with provider { lifecycleOwner }
        // Tag "getQrCode" binds the owner for getQrCodeViewModelCreator, which runs once per
        // activity.
        bind<GetQrShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = getQrCodeViewModelCreator)
    }
}

/**
 * Same pattern. Tag "wxQr" links the owner to MiniProgramViewModel.
 */
fun wxQrViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "wxQrViewModel") {
        bind<LifecycleOwner>(tag = "wxQr", overrides = false) with provider { lifecycleOwner }
        // Constructed directly rather than through a ViewModelProvider, with the "wxQr" owner and
        // a second dependency resolved by type.
        bind<MiniProgramViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { MiniProgramViewModel(instance(tag = "wxQr"), instance()) }
    }
}
fun getShareConfigViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "shareConfigViewModel") {
        bind<LifecycleOwner>(tag = "shareConfig", overrides = false) with provider { lifecycleOwner }
        // Tag "shareConfig" binds the owner for getShareConfigViewModelCreator.
        bind<GetShareConfigViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = getShareConfigViewModelCreator)
    }
}

fun getUserInfoViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "uerinfoViewModel") {
        // The owner's tag is "refreshUserInfo", which differs from the module's name. The creator
        // must look up this exact tag to receive the owner.
        bind<LifecycleOwner>(tag = "refreshUserInfo", overrides = false) with provider { lifecycleOwner }
        bind<GetUserInfoViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton(creator = getUserInfoViewModelCreator)
    }
}
