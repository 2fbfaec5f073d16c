/*
 * Dismisses the captured CustomDialog, then calls launchAppDetailsSetting on the activity. The
 * Dialog argument to invoke is unused.
 */
package com.melrerel.mc.ui.activities

import android.app.Dialog
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.module_common.extensions.launchAppDetailsSetting

internal class CustomerDetailActivityRequestPermissionFailSettings(
    private val dialog: CustomDialog,
    private val activity: CustomerDetailActivity
) : (Dialog) -> Unit {

    override fun invoke(it: Dialog) {
        dialog.dismiss()
        activity.launchAppDetailsSetting()
    }
}
