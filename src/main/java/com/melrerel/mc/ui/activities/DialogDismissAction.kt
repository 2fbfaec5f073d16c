/*
 * Object form of an action that dismisses the Dialog given to it.
 */
package com.melrerel.mc.ui.activities

import android.app.Dialog

object DialogDismissAction : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
    }
}
