/*
 * Shows a fixed toast when adding a follow record fails, ignoring the message it receives.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.toast

internal object AddFollowRecordFailed :
    (String) -> Unit {
    override fun invoke(it: String) {
        AppUtil.default.context.toast("添加跟进失败")
    }
}
