/*
 * A dialog with a title, a message and two buttons, built in chained calls. The setters only store
 * values in fields, and onCreate copies them into the layout views when the dialog is first
 * created. Set everything before the first show; later changes reach the views only through
 * cancelabled, which also updates the dialog directly. On each button click the OnButtonClick
 * callback runs first with the stored request code, then the lambda listener.
 */
package com.melrerel.mc.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.melrerel.mc.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.diaolog_layout.*

class CustomDialog(context: Context) : Dialog(context) {


    private var onButtonClick: OnButtonClick? = null
    private var positiveText: String = context.getString(R.string.common_sure)
    private var positiveListener: ((Dialog) -> Unit)? = null
    private var negativeText: String = context.getString(R.string.common_cancel)
    private var negativeListener: ((Dialog) -> Unit)? = null
    // Stores the value for onCreate and also applies it to the live dialog at once.
    var cancelabled: Boolean = false
        set(value) {
            field = value
            setCancelable(value)
            setCanceledOnTouchOutside(value)
        }

    private var negativeVisible: Int = View.VISIBLE

    // When set, it replaces the plain message, is left-aligned and has clickable links.
    var spannableMsg : Spanned? = null

    // Passed to OnButtonClick as -1 unless setRequestCode is called.
    private var requestCode = -1

    interface OnButtonClick {
        fun onPositiveButtonClick(dialog: Dialog, requestCode: Int)
        fun onNegativeButtonClick(dialog: Dialog, requestCode: Int)
    }

    private var mTitle: String = ""
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diaolog_layout)
        // The dialog is 90% of the screen width, e.g. a 1080 px screen gives 972 px, with the
        // height fitting its content.
        window?.attributes?.let { attributes ->
            attributes.width = (QMUIDisplayHelper.getScreenWidth(context) * 0.9).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window?.attributes = attributes
        }
        setCancelable(cancelabled)
        setCanceledOnTouchOutside(cancelabled)
        tv_title.text = mTitle


        if (spannableMsg != null){
            tv_message.text = spannableMsg
            tv_message.gravity = Gravity.LEFT
            tv_message.movementMethod = LinkMovementMethod.getInstance()
        }else{
            tv_message.text = message
        }

        positive.text = positiveText
        negative.visibility = negativeVisible
        negative.text = negativeText

        // The click handler never dismisses the dialog itself, so a callback or listener has to
        // close it.
        negative.setOnClickListener {
            onButtonClick?.onNegativeButtonClick(this, requestCode)
            negativeListener?.invoke(this@CustomDialog)
        }

        positive.setOnClickListener {
            onButtonClick?.onPositiveButtonClick(this, requestCode)
            positiveListener?.invoke(this@CustomDialog)
        }
    }

    /**
     * 添加按钮监听
     **/
    fun addOnclickListener(onButtonClick: OnButtonClick): CustomDialog {
        this.onButtonClick = onButtonClick
        return this
    }

    fun title(title: String): CustomDialog {
        mTitle = title
        return this
    }

    fun titleRes(@StringRes res: Int, vararg s: Any): CustomDialog {
        // Formats the string resource with the given arguments, the same way messageRes does.
        mTitle = context.resources.getString(res, *s)
        return this
    }


    fun setRequestCode(requestCode: Int): CustomDialog {
        this.requestCode = requestCode
        return this
    }

    fun message(message: String): CustomDialog {
        this.message = message
        return this
    }

    fun messageRes(@StringRes res: Int, vararg s: Any): CustomDialog {
        message = context.resources.getString(res, *s)
        return this
    }



    // A null res keeps the current label, which defaults to common_sure. It returns Unit, so it
    // must be the last call in a chain.
    fun positive(@StringRes res: Int? = null, pListener: ((Dialog) -> Unit)) {
        res?.let {
            positiveText = context.getText(it).toString()
        }
        positiveListener = pListener
    }

    // GONE removes the button from the layout rather than leaving an empty gap.
    fun visibleNegative(visible: Boolean){
        negativeVisible = if (visible){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    fun negative(@StringRes res: Int? = null, nListener: ((Dialog) -> Unit)) {
        res?.let {
            negativeText = context.getText(it).toString()
        }
        negativeListener = nListener
    }

    fun positiveText(positiveText: String): CustomDialog {
        this.positiveText = positiveText
        return this
    }

    fun negativeText(negativeText: String): CustomDialog {
        this.negativeText = negativeText
        return this
    }
}
