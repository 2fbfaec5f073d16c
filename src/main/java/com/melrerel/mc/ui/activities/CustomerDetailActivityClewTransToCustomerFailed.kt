/*
 * Shows a fixed conversion-failure toast and ignores the message string it receives.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.module_common.extensions.toast

internal class CustomerDetailActivityClewTransToCustomerFailed(
    private val activity: CustomerDetailActivity
) : (String) -> Unit {

    override fun invoke(it: String) {
        activity.toast("转为客户失败")
    }
}
