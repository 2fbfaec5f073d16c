package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import org.kodein.di.generic.with

internal val constantsModel = Kodein.Module("globalConstantsModel") {
    constant("errorStep") with 5 * 1000
    constant("REQUEST_CODE_CUSTOMER_SEARCH") with 1030

    constant("DEFAULT_PASSWORD") with "123456"
    constant("NOTIFICATION_CHANNEL_ID") with "1024"
    constant("NOTIFICATION_CHANNEL_ID_IM") with "1025"
    // Each negative lookahead rejects a password made only from two of the groups upper case,
    // lower case, digits and non-word characters; at least 8 non-whitespace characters are
    // required.
    constant("REG_PASSWORD") with "^(?![A-Za-z]+\$)(?![A-Z\\d]+\$)(?![A-Z\\W]+\$)(?![a-z\\d]+\$)(?![a-z\\W]+\$)(?![\\d\\W]+\$)\\S{8,}\$"
    // Matches 11 digits: a leading 1, a two-digit prefix from the listed sets, then 8 more digits.
    constant("REG_PHONE") with "^[1](([3][0-9])|([4][5-9])|([5][0-3,5-9])|([6][5,6])|([7][0-8])|([8][0-9])|([9][1,8,9]))[0-9]{8}\$"

    constant("INTENT_ACTION_LOGIN") with "com.tanma.ACTION_LOGIN"
    constant("INTENT_ACTION_NEW_TASK") with "com.tanma.ACTION_NEW_TASK"

    constant("ROUTE_FRAGMENT_SHIELD") with "ShieldFragment"
    constant("ROUTE_FRAGMENT_NOTIFICATION_SETTING") with "NotificationSettingsFragment"
    constant("ROUTE_FRAGMENT_TASK_VIEW_DISPATCH") with "TaskDispatchFragment"
    constant("ROUTE_FRAGMENT_TASK_VIEW_TODO") with "TaskTodoFragment"
    constant("ROUTE_FRAGMENT_LOGIN") with "LoginFragment"
    constant("ROUTE_FRAGMENT_ADD_SHIELD") with "AddShieldFragment"
    constant("ROUTE_FRAGMENT_SELECT_VISITOR") with "SelectVisitorFragment"
    constant("ROUTE_FRAGMENT_DATA_EXCEL") with "DataExcelFragment"

    constant("JOB_REFRESH_TOKEN_ID") with 31 * 1000
    constant("JOB_REPORT_EVENT_ID") with 32 * 1000
    constant("JOB_REMINDER_ID") with 33 * 1000
    // Reminder jobs use IDs 33001..33050, 50 slots, which stay clear of the fixed IDs 31000, 32000
    // and 33000.
    constant("JOB_REMINDER_ID_MIN") with 33 * 1000 + 1
    constant("JOB_REMINDER_ID_MAX") with 33 * 1000 + 50

    // 5 min = 300000 ms, held as Long.
    constant("JOB_REFRESH_TOKEN_STEP") with 5 * 60 * 1000L
    constant("JOB_REPORT_EVENT_STEP") with 30 * 60 * 1000L

    constant("SEARCH_CUSTOMER_NORMAL_MODEL") with "search_customer_normal_model"
    constant("SEARCH_CUSTOMER_SELECT_MODEL") with "search_customer_select_model"
}

// ViewModels are obtained through the activity's ViewModelProvider, one per activity
internal val createSnapshotModel = Kodein.Module("createSnapshotModel") {
    bind<CreateSnapshotViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { CreateSnapshotViewModel(instance()) }
    }
    bind<ShortUrlViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        KotlinViewModelProvider.of(context) { ShortUrlViewModel(instance()) }
    }
}
