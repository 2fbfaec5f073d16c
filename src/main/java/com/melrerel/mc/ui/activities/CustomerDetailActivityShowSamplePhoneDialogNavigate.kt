/*
 * Dismisses the dialog, then routes through ARouter to /main/customer/detail, carrying the
 * captured customerId.
 */
package com.melrerel.mc.ui.activities

import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter

internal class CustomerDetailActivityShowSamplePhoneDialogNavigate(
    private val customerId: String
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
        ARouter.getInstance()
            .build("/main/customer/detail")
            .withString("customerId", customerId)
            .navigation()
    }
}
