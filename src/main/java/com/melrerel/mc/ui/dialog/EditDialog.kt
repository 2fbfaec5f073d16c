/*
 * Dialog with a length-limited text field, a title and a live character counter. The dialog acts
 * as its own input filter and text watcher. Cancel and the close icon both invoke cancelAction.
 */
package com.melrerel.mc.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.melrerel.mc.R

class EditDialog(context: Context) : BaseDialog(context), InputFilter, TextWatcher {
    var sureAction: ((dialog: EditDialog, view: View) -> Unit)? = null
    var cancelAction: ((dialog: EditDialog, view: View) -> Unit)? = null
    /**
     * Set maxCount and title before the dialog is first shown, because initView reads them once
     * during onCreate.
     */
    var maxCount: Int = 200
    var title: String = ""

    override fun initView() {
        findViewById<EditText>(R.id.etView).addTextChangedListener(this)
        findViewById<EditText>(R.id.etView).filters = arrayOf(this)
        findViewById<TextView>(R.id.dialog_tv_title).text = title
        findViewById<TextView>(R.id.tvMaxCountHint).text = "/$maxCount"
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            cancelAction?.invoke(this, it)
        }
        findViewById<AppCompatImageButton>(R.id.dialogClose).setOnClickListener {
            cancelAction?.invoke(this, it)
        }

        findViewById<Button>(R.id.btn_sure).setOnClickListener {
            sureAction?.invoke(this, it)
        }
    }

    override fun getLayoutId() = R.layout.dialog_write_follow

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Length of the existing text that will remain after the replaced range dstart..dend is
        // removed.
        val dlength = (dest?.length ?: 0) - (dend - dstart)
        val sourceLength = if (source == null) 0 else end - start
        // Uses the inserted range of source and the length of dest left after the replaced range.
        if (dlength + sourceLength >= maxCount) {
            // Only as many characters are kept as fit. For example, with maxCount 200 and 195
            // remaining characters, a 10-character paste keeps its first 5.
            return source?.subSequence(start, start + maxCount - dlength) ?: ""
        }
        return source ?: ""
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Shows the current text length next to the "/maxCount" hint.
     */
    override fun afterTextChanged(s: Editable?) {
        findViewById<TextView>(R.id.tvTextCount).text = "${s?.toString()?.length ?: 0}"
    }
}
