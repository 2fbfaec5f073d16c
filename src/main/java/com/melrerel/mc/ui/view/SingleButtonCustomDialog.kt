package com.melrerel.mc.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.melrerel.mc.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * Shown when the user shares without a business card: tvSure leads to creating the card
 * (onSureClick), tvContinue goes on without it (onContinueClick), the close icon only closes.
 * Every button closes the dialog before the callback runs.
 */
class SingleButtonCustomDialog(context: Context) : Dialog(context) {

    private var onButtonClick: OnButtonClick? = null

    // Stays -1 unless setRequestCode is called; it is passed back so one listener can tell
    // dialogs apart.
    private var requestCode = -1

    // false hides "继续分享", leaving creating the card (or closing) as the only ways on.
    private var showNegative = true

    interface OnButtonClick {
        fun onSureClick(requestCode: Int)
        fun onContinueClick(requestCode: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diaolog_single_button_layout)
        window?.attributes?.let { attributes ->
            attributes.width = (QMUIDisplayHelper.getScreenWidth(context) * 0.9).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window?.attributes = attributes
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_title).text = "温馨提示"
        findViewById<TextView>(R.id.tvMessage).text = "您还没有创建名片，创建名片后分享可展示您的联系方式"
        findViewById<TextView>(R.id.tvOnlySure).visibility = View.GONE
        findViewById<TextView>(R.id.tvSure).apply {
            text = "创建名片"
            setOnClickListener {
                dismiss()
                onButtonClick?.onSureClick(requestCode)
            }
        }
        findViewById<TextView>(R.id.tvContinue).apply {
            text = "继续分享"
            visibility = if (showNegative) View.VISIBLE else View.GONE
            setOnClickListener {
                dismiss()
                onButtonClick?.onContinueClick(requestCode)
            }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    fun addOnclickListener(onButtonClick: OnButtonClick): SingleButtonCustomDialog {
        this.onButtonClick = onButtonClick
        return this
    }

    fun setShowNegative(show: Boolean): SingleButtonCustomDialog {
        showNegative = show
        return this
    }

    fun setRequestCode(requestCode: Int): SingleButtonCustomDialog {
        this.requestCode = requestCode
        return this
    }
}
