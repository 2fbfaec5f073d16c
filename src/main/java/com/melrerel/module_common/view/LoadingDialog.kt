/*
 * A modal loading dialog built from a fixed layout. It is centered and sized to 150x74 dp. It
 * cannot be dismissed by touching outside or pressing back, so callers must close it themselves.
 */
package com.melrerel.module_common.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.melrerel.module_common.R
import com.melrerel.module_common.extensions.dp2px

class LoadingDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Dialog(context, R.style.dialog) {

    init {
        setContentView(R.layout.dialog_loading_layout)
        this.setCanceledOnTouchOutside(false)//点外部不能
        this.setCancelable(false)//点返回键不能

        window!!.setGravity(Gravity.CENTER)
        window?.setLayout(150.dp2px(context), 74.dp2px(context))

    }

    /**
     * Returns this so the text can be set in a chain before showing.
     */
    fun text(loadingText: String):LoadingDialog{
        val tv = findViewById<TextView>(R.id.tvLoading)
        tv.text = loadingText
        return this
    }

    /**
     * Stops the spinner's animation; the dialog itself stays open.
     */
    fun cancelAnimator(){
        val loadingView = findViewById<ChrysanthemumLoadingView>(R.id.loadingView)
        loadingView.cancelAnimator()
    }


}
