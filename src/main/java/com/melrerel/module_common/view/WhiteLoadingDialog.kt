/*
 * A loading dialog that cannot be cancelled by the user, stretched to full width and centred,
 * whose message can be changed through setText.
 */
package com.melrerel.module_common.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.melrerel.module_common.R

class WhiteLoadingDialog @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    Dialog(context, R.style.dialog) {

    init {
        setContentView(R.layout.dialog_loading_white_layout)
        // With both back press and outside touch ignored, the dialog closes only through dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setText(text: String) {
        val loadingText = findViewById<TextView>(R.id.loading_text)
        loadingText.text = text
    }

    override fun dismiss() {
        // The loading view's animator is cancelled before the normal dismissal.
        val view = findViewById<ChrysanthemumLoadingView>(R.id.loadingView)
        view.cancelAnimator()
        super.dismiss()
    }
}
