/*
 * Bottom dialog with a single action text and a close button. Tapping the text passes the dialog
 * to the listener, which decides what happens next, while close simply dismisses it.
 */
package com.melrerel.mc.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.melrerel.mc.R

class ForbiddenBottomDialog(context: Context, @StringRes val textRes: Int = R.string.customer_more_forbidden, val listener: OnClickListener? = null)
    : BaseBottomDialog(context), View.OnClickListener {

    init {
        // The views are looked up here, so the content view set in onCreate must already be in
        // place when this block runs.
        findViewById<TextView>(R.id.tvForbidden).setText(textRes)
        findViewById<TextView>(R.id.tvForbidden).setOnClickListener(this)
        findViewById<TextView>(R.id.tvForbiddenClose).setOnClickListener(this)
    }

    interface OnClickListener {
        fun onBottomDialogClick(dialog: Dialog)
    }

    override fun onCreate() {
        setContentView(R.layout.dialog_forbidden_bottom)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvForbidden -> listener?.onBottomDialogClick(this@ForbiddenBottomDialog)
            R.id.tvForbiddenClose -> dismiss()
        }
    }
}
