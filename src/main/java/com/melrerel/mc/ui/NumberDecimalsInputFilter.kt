/*
 * Limits how many digits may follow the decimal point in an EditText when decimals is positive.
 * Text without a point, and edits made at or before an existing point, pass through unchanged. Any
 * exception is logged and the input is accepted as it is.
 */
package com.melrerel.mc.ui

import android.text.InputFilter
import android.text.Spanned
import com.melrerel.module_common.extensions.log

/**
 * 数字小数点过滤。
 */
class NumberDecimalsInputFilter(private val decimals: Int) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        try {
            if (decimals > 0) {
                val decimalPointIndex = dest?.indexOf(".")
                if (decimalPointIndex != null && decimalPointIndex != -1) {
                    if (dstart > decimalPointIndex) {
                        val destDecimalsLength = dest!!.split(".")[1].length
                        // The new fraction length is the current fraction length, minus the
                        // replaced characters, plus the inserted ones. For example, with decimals
                        // 2 and dest "3.14", typing one character at the end gives 2 - 0 + 1 = 3 >
                        // 2, so returning an empty string rejects the insertion.
                        if (destDecimalsLength - (dend - dstart) + (end - start) > decimals) {
                            return ""
                        }
                    } else {
                        return source ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            log("InputFilters", e, "number input filter error")
        }
        return source ?: ""
    }
}
