/*
 * Bottom dialog that shows a phone number. Tapping the number hands the dialog to callPhone, which
 * then decides whether to dial and dismiss. Tapping close dismisses the dialog.
 */
package com.melrerel.mc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.melrerel.mc.R
import com.melrerel.mc.ui.view.BaseBottomDialog

class CallPhoneBottomDialog(context: Context, phone: String, private val callPhone: (dialog: Dialog) -> Unit) :
    BaseBottomDialog(context), View.OnClickListener {

    init {
        findViewById<TextView>(R.id.tvClose).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPhone).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPhone).text = phone
    }

    override fun onCreate() {
        setContentView(R.layout.dialog_common_dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvClose -> {
                dismiss()
            }
            R.id.tvPhone -> {
                // The dialog is not dismissed here. The callback receives it so it can close it.
                callPhone(this)
            }
        }
    }
}
