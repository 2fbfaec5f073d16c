/*
 * Dialog that asks for an enterprise id. Cancel goes to cancelAction. Confirm passes the trimmed
 * id to sureAction, but only when the id is not blank. Dismissing is left to the callbacks.
 */
package com.melrerel.mc.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.melrerel.mc.R
import com.melrerel.module_common.extensions.toast

class LoginErrorCropDialog(context: Context) : BaseDialog(context) {

    var sureAction: ((dialog: LoginErrorCropDialog, view: View, cropId:String) -> Unit)? = null
    var cancelAction: ((dialog: LoginErrorCropDialog, view: View) -> Unit)? = null

    override fun initView() {
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            cancelAction?.invoke(this,it)
        }
        findViewById<Button>(R.id.btn_sure).setOnClickListener {
            val text = findViewById<EditText>(R.id.etView).text.trim().toString()
            // Blank input shows a toast, and sureAction is not invoked.
            if (text.isBlank()) {
                context.toast("企业ID不能为空")
            } else {
                sureAction?.invoke(this, it, findViewById<EditText>(R.id.etView).text.trim().toString())
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_login_crop_id
}
