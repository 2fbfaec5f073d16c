/*
 * Limits the text length of an EditText. It works out how many characters are left once the
 * replaced range is removed and trims the incoming text to fit. If anything throws, it logs the
 * error and lets the input through unchanged.
 */
package com.melrerel.mc.ui

import android.text.InputFilter
import android.text.Spanned
import com.melrerel.module_common.extensions.log

/**
 * 长度过滤。
 */
class LengthInputFilter(private val maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        try {
            val destLength = dest?.length ?: 0
            val sourceLength = source?.length ?: 0
            return when {
                destLength > maxLength -> {
                    ""
                }
                // The room left is maxLength minus the text that is kept. For example, with
                // maxLength 10, a field holding 8 characters and nothing selected, typing "abcd"
                // gives 8 - 0 + 4 >= 10, so only "ab" (10 - 8 = 2 characters) is returned.
                destLength - (dend - dstart) + sourceLength >= maxLength -> {
                    source?.subSequence(0, maxLength - (destLength - (dend - dstart))) ?: ""
                }
                else -> source ?: ""
            }
        } catch (e: Exception) {
            log("InputFilters", e, "length input filter error")
        }
        return source ?: ""
    }
}
