/*
 * Dialog that reads a phone number and forwards the cancel and confirm taps to optional callbacks.
 * Neither button dismisses the dialog itself, so the callbacks must do it.
 */
package com.melrerel.mc.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.melrerel.mc.R

class ClewTransCustomerDialog(context: Context) : BaseDialog(context) {
    var sureAction: ((dialog: ClewTransCustomerDialog, view: View) -> Unit)? = null
    var cancelAction: ((dialog: ClewTransCustomerDialog, view: View) -> Unit)? = null
    /**
     * The value is read and trimmed on each access, so it reflects the current input.
     */
    val phoneNumber: String
        get() = findViewById<EditText>(R.id.etView).text.trim().toString()

    override fun initView() {
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            cancelAction?.invoke(this, it)
        }
        findViewById<Button>(R.id.btn_sure).setOnClickListener {
            sureAction?.invoke(this, it)
        }
    }

    override fun getLayoutId() = R.layout.dialog_clew_trans_to_customer

}
