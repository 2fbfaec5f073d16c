/*
 * Replaces all existing filters with one that drops any inserted text that is blank.
 */
package com.melrerel.module_common.extensions

import android.text.InputFilter
import android.widget.EditText

/**
 * 设置EditText禁止输入空白内容
 */
fun EditText.forbiddenBlank() {
    filters = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
        return@InputFilter if (source.isBlank()) "" else null
    })
}
