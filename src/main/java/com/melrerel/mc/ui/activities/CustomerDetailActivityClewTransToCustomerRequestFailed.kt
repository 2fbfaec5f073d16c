/*
 * Handles a coded request failure for the conversion. Every code other than 4003 is silently
 * ignored.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.module_common.extensions.toast

internal class CustomerDetailActivityClewTransToCustomerRequestFailed(
    private val activity: CustomerDetailActivity
) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        // 4003 时直接提示返回的信息
        if (code == 4003) activity.toast(message)
    }
}
