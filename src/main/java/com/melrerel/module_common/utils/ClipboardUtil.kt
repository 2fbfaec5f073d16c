/*
 * Extension functions copy plain text to the system clipboard and report through an optional
 * callback whether it worked. The Fragment version reports false while detached and otherwise
 * delegates to the Context version.
 */
package com.melrerel.module_common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment

fun Context.copyToClip(text: String, callback: ((Boolean) -> Unit)? = null) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("Label", text)
    clipboard?.setPrimaryClip(clip)
    if (callback == null) {
        return
    }
    // true only means the clipboard service was found and was handed the clip.
    if (clipboard == null) {
        callback.invoke(false)
    } else {
        callback.invoke(true)
    }
}
fun Fragment.copyToClip(text: String, callback: ((Boolean) -> Unit)? = null) {
    val context = context
    // A detached fragment reports false without touching the clipboard.
    if (context == null) {
        callback?.invoke(false)
        return
    }
    requireContext().copyToClip(text) {
        callback?.invoke(it)
    }
}
