/*
 * Shows an alert dialog with a title, a body and one action button. The text can come from plain
 * strings, a string resource or styled text. The Builder collects the same five optional values,
 * and its build() both creates the dialog and shows it. All view lookups happen in onCreate, after
 * the layout has been set.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.melrerel.mc.R

/**
 * If two sources are given for the same text, the one applied later in onCreate wins: titleRes
 * over titleStr, and contentSpanned over contentStr.
 */
class OneButtonDialog(
    context: Context,
    private var titleStr: String? = null,
    private var titleRes: Int? = null,
    private var contentStr: String? = null,
    private var contentSpanned: Spanned? = null,
    private var l: ((View) -> Unit)? = null
) : AlertDialog(
    context
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_one_button);
        // Back presses and taps outside are ignored, so the action button and the close icon are
        // the only ways to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById<TextView>(R.id.title)!!.isVisible=true
        findViewById<TextView>(R.id.getIt)!!.isVisible=true
        findViewById<TextView>(R.id.content)!!.isVisible=true

        titleStr?.let {
            findViewById<TextView>(R.id.title)!!.text = it
        }

        titleRes?.let {
            findViewById<TextView>(R.id.title)!!.setText(it)
        }

        contentStr?.let {
            findViewById<TextView>(R.id.content)!!.text = it
        }

        contentSpanned?.let {
            findViewById<TextView>(R.id.content)!!.text = it
        }

        // Without a listener the button just closes the dialog
        findViewById<TextView>(R.id.getIt)!!.setOnClickListener {
            // When a listener is set, the dialog stays open after the click, so the listener has
            // to call dismiss itself.
            l?.invoke(it)
            if(l==null) dismiss()
        }
        findViewById<ImageView>(R.id.close)!!.setOnClickListener {
            dismiss()
        }
    }


    /**
     * The setters return Unit, so calls cannot be chained. build() returns nothing and shows the
     * dialog at once.
     */
    class Builder(var context: Context) {
        var titleStr: String? = null
        var titleRes: Int? = null
        var contentStr: String? = null
        var contentSpanned: Spanned? = null
        var l: ((View) -> Unit)? = null

        fun title(title: String) {
            titleStr = title
        }

        fun titleRes(title: Int) {
            titleRes = title
        }

        fun content(content: String) {
            contentStr = content
        }

        fun content(spanned: Spanned) {
            contentSpanned = spanned
        }

        fun listener(l: ((View) -> Unit)) {
            this.l = l
        }

        fun build() {
            OneButtonDialog(context, titleStr, titleRes, contentStr, contentSpanned, l).show()
        }

    }

}
