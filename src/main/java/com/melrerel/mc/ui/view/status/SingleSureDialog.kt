/*
 * A one-button dialog whose title, message and button text are stored by chained setters and
 * copied into the layout views in onCreate. Because onCreate reads these fields only once, the
 * setters must run before the dialog is first shown; later calls change the fields but not the
 * visible text. Tapping the button calls the OnButtonClick listener, if one is set, and then
 * dismisses the dialog. The window is sized to 90% of the screen width and centred.
 */
package com.melrerel.mc.ui.view.status

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.melrerel.mc.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.dialog_single_sure_layout.*

class SingleSureDialog(context: Context) : Dialog(context) {
    private var listener: OnButtonClick? = null
    private var title = "温馨提示"
    private var message = ""
    private var positiveText = context.getString(R.string.common_sure)
    // onCreate applies this value to both flags, so it takes effect whether set before or after the
    // dialog is created.
    var cancelabled = false
        set(cancelabled) {
            field = cancelabled
            setCancelable(cancelabled)
            setCanceledOnTouchOutside(cancelabled)
        }
    private var positiveListener: ((dialog: Dialog) -> Unit)? = null
    private var negativeListener: ((dialog: Dialog) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_single_sure_layout)
        window?.apply {
            attributes?.apply {
                // For example, a screen 1080 px wide gives a dialog width of (1080 * 0.9).toInt()
                // = 972 px.
                width = (QMUIDisplayHelper.getScreenWidth(context) * 0.9).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                // Assigning the edited attributes back to the window is what makes the window
                // apply the new size and gravity.
                window?.attributes = this
            }
        }

        setCancelable(cancelabled)
        setCanceledOnTouchOutside(cancelabled)

        tv_title.text = title
        tv_message.text = message
        tv_sure.text = positiveText

        tv_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener runs before dismiss; with no listener set, the button only closes
                // the dialog.
                listener?.onSureButtonClick()
                dismiss()
            }
        })


    }

    // This String overload stores the text for tv_title and returns the dialog for chaining; it
    // does not call Dialog's own setTitle.
    fun setTitle(title: String): SingleSureDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String): SingleSureDialog {
        this.message = message
        return this
    }


    fun setPositiveText(positiveText: String): SingleSureDialog {
        this.positiveText = positiveText
        return this
    }

    fun setOnClickListener(listener: OnButtonClick): SingleSureDialog {
        this.listener = listener
        return this
    }

    interface OnButtonClick {
        fun onSureButtonClick()
    }
}
