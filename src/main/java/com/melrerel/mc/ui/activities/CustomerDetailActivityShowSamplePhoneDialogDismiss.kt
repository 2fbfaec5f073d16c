/*
 * Shared stateless handler that dismisses whatever dialog it is handed.
 */
package com.melrerel.mc.ui.activities

import android.app.Dialog

internal object CustomerDetailActivityShowSamplePhoneDialogDismiss : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
