/*
 * Object form of a click action that closes the ClewTransCustomerDialog it is given.
 */
package com.melrerel.mc.ui.activities

import android.view.View
import com.melrerel.mc.ui.dialog.ClewTransCustomerDialog

object ClewTransCustomerDialogDismissAction : (ClewTransCustomerDialog, View) -> Unit {
    override fun invoke(dialog: ClewTransCustomerDialog, view: View) {
        dialog.dismiss()
    }
}
