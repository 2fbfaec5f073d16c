/*
 * Dismisses the CustomDialog captured at construction. The Dialog passed to invoke is ignored.
 */
package com.melrerel.mc.ui.activities

import android.app.Dialog
import com.melrerel.mc.ui.view.CustomDialog

internal class CustomerDetailActivityRequestPermissionFailDismiss(
    private val dialog: CustomDialog
) : (Dialog) -> Unit {

    override fun invoke(it: Dialog) {
        dialog.dismiss()
    }
}
