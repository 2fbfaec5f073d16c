/*
 * Inflates toast_common_layout into this LinearLayout, keeping only its toast_content text view so
 * that setText can change the message.
 */
package com.melrerel.module_common.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melrerel.module_common.R

class ToastView(context: Context): LinearLayout(context) {
  private val toastText: TextView

  init {
    val contentView = View.inflate(context, R.layout.toast_common_layout, null)
    // Resolved once here so that setText needs no lookup.
    toastText = contentView.findViewById(R.id.toast_content)
    addView(contentView)
  }

  fun setText(text: String){
    toastText.setText(text)
  }
}
