/*
 * Dismisses whichever EditDialog it is given and ignores the clicked view. One shared instance
 * serves every dialog.
 */
package com.melrerel.mc.ui.activities

import android.view.View
import com.melrerel.mc.ui.dialog.EditDialog

internal object CustomerDetailActivityOnClickDismiss : (EditDialog, View) -> Unit {

    override fun invoke(dialog: EditDialog, view: View) {
        dialog.dismiss()
    }
}
