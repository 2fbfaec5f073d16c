/*
 * Shows the request-failure message as a toast; the error code is not used.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.toast

internal object AddFollowRecordRequestFailed :
    (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        AppUtil.default.context.toast(message)
    }
}
