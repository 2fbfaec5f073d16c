package com.melrerel.mc

import androidx.lifecycle.LifecycleOwner
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * @content: Kodein依赖注入全局管理
 */
val mainModule = Kodein.Module(name = "mainModule") { mainModuleInit() }
/**
 * Each module here only wraps its Init function, where the bindings are declared. The name string,
 * not the val name, is what Kodein tracks and reports on import, so the two may differ.
 */
val mainFragmentModel = Kodein.Module(name = "mainFragmentModel") { mainFragmentModelInit() }
val newsListActivityModel = Kodein.Module(name = "newsListActivityModel") { newsListActivityModelInit() }
val metarialActivityModel = Kodein.Module(name = "metarialActivityModel") { metarialActivityModelInit() }
val materialFragmentModel = Kodein.Module(name = "materialFragmentModel") { materialFragmentModelInit() }
val shareHistoryFragmentModel =
    Kodein.Module(name = "shareHistoryFragmentModel") { shareHistoryFragmentModelInit() }
val filesModule = Kodein.Module(name = "filesModule") { filesModuleInit() }
val wordsFragmentModel = Kodein.Module(name = "wordsFragmentModel") { wordsFragmentModelInit() }
val wordsItemFragmentModel = Kodein.Module(name = "wordsItemFragmentModel") { wordsItemFragmentModelInit() }
val articleDetailActivityModel =
    Kodein.Module(name = "articleDetailActivityModel") { articleDetailActivityModelInit() }
val fileDetailActivityModel =
    Kodein.Module(name = "fileDetailActivityModel") { fileDetailActivityModelInit() }
val createSnapshotModel =
    Kodein.Module(name = "createSnapshotModel") { createSnapshotModelInit() }
val shareDetailActivity =
    Kodein.Module(name = "shareDetailActivity") { shareDetailActivityInit() }
val editCardModel =
    Kodein.Module(name = "editCardModel") {
        editCardModelInit()
    }

val cardDetailFragmentModel =
    Kodein.Module(name = "cardDetailFragmentModel") {
        cardDetailFragmentModelInit()
    }

val addTaskActivityModel =
    Kodein.Module(name = "addTaskActivityModel") {
        addTaskActivityModelInit()
    }
val cardDetailActivityModel =
    Kodein.Module(name = "cardDetailActivityModel") {
        cardDetailActivityModelInit()
    }

val videoDetailActivityModel =
    Kodein.Module(name = "videoDetailActivityModel") {
        videoDetailActivityModelInit()
    }
val dataExcelViewModel =
    Kodein.Module(name = "dataExcelViewModel") {
        dataExcelViewModelInit()
    }

val articleEditActivityModel =
    Kodein.Module(name = "articleEditActivityModel") {
        articleEditActivityModelInit()
    }
val materialEditActivityModel =
    Kodein.Module(name = "materialEditActivityModel") {
        materialEditActivityModelInit()
    }
val videoEditActivityModel =
    Kodein.Module(name = "videoEditActivityModel") {
        videoEditActivityModelInit()
    }
val videoPreviewActivityModel =
    Kodein.Module(name = "videoPreviewActivityModel") {
        videoPreviewActivityModelInit()
    }

val radarFragmentModule =
    Kodein.Module(name = "radarFragmentModule") {
        radarFragmentModuleInit()
    }

/**
 * The module is named "taskViewByDataFragmentModel" although the val is taskDateFragmentModel.
 * Search by this string when reading Kodein errors.
 */
val taskDateFragmentModel = Kodein.Module(name = "taskViewByDataFragmentModel") {
    taskDateFragmentModelInit()
}
val taskActivityModel = Kodein.Module(name = "taskActivityModel") {
    taskActivityModelInit()
}
val taskMemberFragmentModel = Kodein.Module(name = "taskMemberFragmentModel") {
    taskMemberFragmentModelInit()
}
val taskStatusFragmentModel = Kodein.Module(name = "taskStatusFragmentModel") {
    taskStatusFragmentModelInit()
}
val taskTodoFragmentModel = Kodein.Module(name = "taskTodoFragmentModel") {
    taskTodoFragmentModelInit()
}
val statusDayFragmentModel = Kodein.Module(name = "statusDayFragmentModel") {
    statusDayFragmentModelInit()
}
/**
 * The module name puts "Master" before "Details", unlike the val.
 */
val taskDetailsMasterFragmentModel = Kodein.Module(name = "taskMasterDetailsFragmentModel") {
    taskDetailsMasterFragmentModelInit()
}
val taskFilterViewModel = Kodein.Module(name = "taskFilterViewModel") {
    taskFilterViewModelInit()
}

val departmentAndMemberModule = Kodein.Module(name = "departmentAndMemberModule") {
    departmentAndMemberModuleInit()
}

val searchFragmentViewModule = Kodein.Module(name = "searchFragmentViewModule") {
    searchFragmentViewModuleInit()
}

val labelActivityViewModel = Kodein.Module(name = "labelActivityViewModel") {
    labelActivityViewModelInit()
}

/**
 * The module is named "posterDevailActivityViewModel", spelled as shown. Errors cite this string.
 */
val posterDetailViewModel = Kodein.Module(name = "posterDevailActivityViewModel") {
    posterDetailViewModelInit()
}

/**
 * The module is named "caseDevailActivityViewModel", spelled as shown.
 */
val caseDetailViewModel = Kodein.Module(name = "caseDevailActivityViewModel") {
    caseDetailViewModelInit()
}
val caseCreateActivityViewModel = Kodein.Module(name = "caseCreateActivityViewModel") {
    caseCreateActivityViewModelInit()
}
val customerListViewModel = Kodein.Module(name = "customerListFragmentViewModel") {
    customerListViewModelInit()
}
val customerDetailViewModel = Kodein.Module(name = "customerDetailViewModel") {
    customerDetailViewModelInit()
}
val customerAddLabelViewModel = Kodein.Module(name = "customerAddLabelViewModel") {
    customerAddLabelViewModelInit()
}
val customerLabelManagerViewModel = Kodein.Module(name = "customerAddLabelViewModel") {
    customerLabelManagerViewModelInit()
}

val changePasswordViewModel = Kodein.Module(name = "changePasswordViewModel") {
    changePasswordViewModelInit()
}
/**
 * The module name "singleLineViewModel" does not follow the val name updateCustomerInfoViewModel.
 */
val updateCustomerInfoViewModel = Kodein.Module(name = "singleLineViewModel") {
    updateCustomerInfoViewModelInit()
}
val  filterCustomerActivityViewModel = Kodein.Module(name = "filterCustomerActivityViewModel") {
    filterCustomerActivityViewModelInit()
}
val  searchCustomerActivityViewModel = Kodein.Module(name = "searchCustomerActivityViewModel") {
    searchCustomerActivityViewModelInit()
}

val mineFragmentViewModel = Kodein.Module(name = "mineFragmentViewModel") {
    mineFragmentViewModelInit()
}

val messagePushActivityViewModel = Kodein.Module(name = "messagePushActivityViewModel") {
    messagePushActivityViewModelInit()
}
val brochureDetailActivityViewModel = Kodein.Module(name = "brochureDetailActivityViewModel") {
    brochureDetailActivityViewModelInit()
}
val formDetailActivityViewModel = Kodein.Module(name = "formDetailActivityViewModel") {
    formDetailActivityViewModelInit()
}

val notificationFragmentViewModel = Kodein.Module(name = "notificationFragmentViewModel") {
    notificationFragmentViewModelInit()
}
val  getVodViewModel = Kodein.Module(name = "getVodViewModel") {
    getVodViewModelInit()
}
val teamDataActivityViewModel = Kodein.Module(name = "notificationFragmentViewModel") {
    teamDataActivityViewModelInit()
}
val  constantsModel = Kodein.Module(name = "constantsModel") {
    constantsModelInit()
}
val  simpleActivityModel = Kodein.Module(name = "simpleActivityModel") {
    simpleActivityModelInit()
}
val  shieldViewModel = Kodein.Module(name = "shieldViewModel") {
    shieldViewModelInit()
}
val  loginFragmentViewModel = Kodein.Module(name = "loginFragmentViewModel") {
    loginFragmentViewModelInit()
}
val  setPasswordFragmentViewModel = Kodein.Module(name = "setPasswordFragmentViewModel") {
    setPasswordFragmentViewModelInit()
}
val  dialogActivityViewModel = Kodein.Module(name = "dialogActivityViewModel") {
    dialogActivityViewModelInit()
}

/**
 * Builds a new module around one LifecycleOwner on every call. The owner is captured by the
 * closure, so the module belongs in a container built for that owner only.
 */
fun shareHistoryDetailViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "shareHistoryDetailViewModel") {
        // The tag keeps this owner apart from any other LifecycleOwner binding, and it must match
        // the tag passed to instance() below, or the lookup finds no binding. With overrides =
        // false, Kodein rejects the import if LifecycleOwner is already bound under this tag. The
        // provider hands back the same captured owner each time.
        bind<LifecycleOwner>(tag = "shareHistoryDetail", overrides = false) with provider { lifecycleOwner }
        // Scoped to AndroidLifecycleScope, so there is one ShareHistoryDetailViewModel per
        // lifecycle context, released when that context is destroyed. It must be retrieved with
        // that context given, e.g. through on(context).
        bind<ShareHistoryDetailViewModel>() with scoped(AndroidLifecycleScope).singleton { ShareHistoryDetailViewModel(instance(tag = "shareHistoryDetail")) }
    }
}

/**
 * Same pattern as shareHistoryDetailViewModel. Tag "materialDetail" ties the owner to
 * MaterialDetailViewModel's constructor.
 */
fun materialDetailViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "materialDetailViewModel") {
        bind<LifecycleOwner>(tag = "materialDetail", overrides = false) with provider { lifecycleOwner }
        bind<MaterialDetailViewModel>() with scoped(AndroidLifecycleScope).singleton{ MaterialDetailViewModel(instance(tag = "materialDetail")) }
    }
}

/**
 * Same pattern. The owner is bound under tag "newsDetail" and read back by that tag alone.
 */
fun newsDetailViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "newsDetailViewModel") {
        bind<LifecycleOwner>(tag = "newsDetail", overrides = false) with provider { lifecycleOwner }
        bind<NewsDetailViewModel>() with scoped(AndroidLifecycleScope).singleton { NewsDetailViewModel(instance(tag = "newsDetail")) }
    }
}
/**
 * Same pattern. Tag "publishTask" must stay identical in both bind and instance calls.
 */
fun publishTaskViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "publishTaskViewModel") {
        bind<LifecycleOwner>(tag = "publishTask", overrides = false) with provider { lifecycleOwner }
        bind<PublishTaskViewModel>() with scoped(AndroidLifecycleScope).singleton { PublishTaskViewModel(instance(tag = "publishTask")) }
    }
}
/**
 * Same pattern. The owner is stored under tag "reportEvent", and one EventModel is kept per
 * lifecycle context.
 */
fun eventModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "eventModel") {
        bind<LifecycleOwner>(tag = "reportEvent", overrides = false) with provider { lifecycleOwner }
        bind<EventModel>() with scoped(AndroidLifecycleScope).singleton { EventModel(instance(tag = "reportEvent")) }
    }
}
fun eventFragmentModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "eventModel") {
        bind<LifecycleOwner>(tag = "reportEvent", overrides = false) with provider { lifecycleOwner }
        bind<EventModel>() with scoped(AndroidLifecycleScope).singleton { EventModel(instance(tag = "reportEvent")) }
    }
}
/**
 * Same pattern. Tag "taskEdit" links the owner to TaskEditModel.
 */
fun taskEditModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "taskEditModel") {
        bind<LifecycleOwner>(tag = "taskEdit", overrides = false) with provider { lifecycleOwner }
        bind<TaskEditModel>() with scoped(AndroidLifecycleScope).singleton { TaskEditModel(instance(tag = "taskEdit")) }
    }
}
/**
 * Same pattern. The module name and tag differ in spelling, but only the tag must match between
 * its two uses.
 */
fun getQrCodeViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "getQrcodeVidemodel") {
        bind<LifecycleOwner>(tag = "getQrCode", overrides = false) with provider { lifecycleOwner }
        bind<GetQrCodeVideModel>() with scoped(AndroidLifecycleScope).singleton { GetQrCodeVideModel(instance(tag = "getQrCode")) }
    }
}

/**
 * Same pattern. Tag "wxQr" links the owner to WxQrViewModel.
 */
fun wxQrViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "wxQrViewModel") {
        bind<LifecycleOwner>(tag = "wxQr", overrides = false) with provider { lifecycleOwner }
        bind<WxQrViewModel>() with scoped(AndroidLifecycleScope).singleton { WxQrViewModel(instance(tag = "wxQr")) }
    }
}
/**
 * Same pattern. The owner is bound under tag "shareConfig".
 */
fun getShareConfigViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "shareConfigViewModel") {
        bind<LifecycleOwner>(tag = "shareConfig", overrides = false) with provider { lifecycleOwner }
        bind<ShareConfigViewModel>() with scoped(AndroidLifecycleScope).singleton { ShareConfigViewModel(instance(tag = "shareConfig")) }
    }
}

/**
 * Same pattern. The tag "refreshUserInfo" is unrelated to the module name, but both uses of the
 * tag must agree.
 */
fun getUserInfoViewModel(lifecycleOwner: LifecycleOwner): Kodein.Module {

    return Kodein.Module(name = "uerinfoViewModel") {
        bind<LifecycleOwner>(tag = "refreshUserInfo", overrides = false) with provider { lifecycleOwner }
        bind<UserInfoViewModel>() with scoped(AndroidLifecycleScope).singleton { UserInfoViewModel(instance(tag = "refreshUserInfo")) }
    }
}
