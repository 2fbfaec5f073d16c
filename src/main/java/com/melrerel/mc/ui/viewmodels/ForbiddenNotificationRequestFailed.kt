/*
 * Toasts the request-failure message briefly with the app context; the code is unused.
 */
package com.melrerel.mc.ui.viewmodels

import android.widget.Toast
import com.melrerel.mc.utils.AppUtil

internal object ForbiddenNotificationRequestFailed :
    (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        Toast.makeText(AppUtil.default.context, message, Toast.LENGTH_SHORT).show()
    }
}
