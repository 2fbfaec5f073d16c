/*
 * Builds Spannable text in which chosen substrings are bold or styled, resized, underlined or made
 * clickable. Each builder copies the input into a SpannableStringBuilder. It finds each target
 * with indexOf and sets spans over the range from start to start plus length, then returns the
 * result as a SpannableString. Only the first occurrence of each substring is marked, and
 * substrings that are not found are skipped. The style builders catch and log any exception per
 * substring and carry on with the rest.
 */
package com.melrerel.mc.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.melrerel.module_common.extensions.log

object SpannableUtil {
    /**
     * 构建局部字体样式
     */
    fun buildStyleSpannable(str: String, childStr: List<String>, style: Int): Spannable {
        val spanStr = SpannableStringBuilder(str)
        for (s in childStr) {
            try {
                // indexOf finds only the first match, so a repeated substring is styled once. An
                // empty entry in childStr gives index 0 and a zero-length span.
                val indexs = str.indexOf(s)
                if (indexs != -1) {
                    spanStr.setSpan(
                        StyleSpan(style),
                        indexs,
                        indexs + s.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                // A failed setSpan is logged with the full text and the list, and the loop moves
                // on to the next substring, so one bad entry does not drop the others.
                log(
                    "SpannableUtil",
                    e,
                    "method build Style Spannable error $str ranges:$childStr"
                )
            }

        }
        return SpannableString.valueOf(spanStr)
    }

    /**
     * 构建局部字体样式--带下划线
     */
    fun buildStyleSpannableWithLine(str: String, childStr: List<String>, style: Int): Spannable {
        val spanStr = SpannableStringBuilder(str)
        for (s in childStr) {
            try {
                val indexs = str.indexOf(s)
                if (indexs != -1) {
                    spanStr.setSpan(
                        StyleSpan(style),
                        indexs,
                        indexs + s.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    //加下划线
                    spanStr.setSpan(
                        UnderlineSpan(),
                        indexs,
                        indexs + s.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                log(
                    "SpannableUtil",
                    e,
                    "method build Style Spannable error $str ranges:$childStr"
                )
            }
        }

        return SpannableString.valueOf(spanStr)
    }


    /**
     * 构建局部字体大小或样式
     */
    fun buildFontSpannable(str: String, childStr: List<String>, style: Int?, fontSizeSp: Int?): Spannable {
        val spanStr = SpannableStringBuilder(str)
        for (s in childStr) {
            try {
                val indexs = str.indexOf(s)
                if (indexs != -1) {
                    if (fontSizeSp != null)
                        spanStr.setSpan(
                            AbsoluteSizeSpan(fontSizeSp, true),
                            indexs,
                            indexs + s.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    if (style != null)
                        spanStr.setSpan(
                            StyleSpan(style),
                            indexs,
                            indexs + s.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                }
            } catch (e: Exception) {
                log(
                    "SpannableUtil",
                    e,
                    "method build Style Spannable error $str child:$childStr"
                )
            }

        }
        return SpannableString.valueOf(spanStr)
    }

        /**
         * Underlines the whole string. An empty string gives a zero-length span at 0.
         */
        fun buildUnderLineSpannable(str: String): Spannable {
            val font = SpannableStringBuilder(str)
            font.setSpan(UnderlineSpan(), 0, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return SpannableString.valueOf(font)
        }

    /**
     * Covers the first occurrence of each entry in links with a ClickableSpan. Entries not found
     * in msg are skipped, and unlike the style builders there is no per-entry exception handling
     * here.
     */
    fun buildClickSpannable(
        msg: String,
        links: Array<String>,
        click: (lineNumber: Int) -> Unit
    ): Spannable {
        val font = SpannableStringBuilder(msg)
        for (link in links) {
            val start = msg.indexOf(link)
            if (start != -1) {
                font.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                }, start, start + link.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        return SpannableString.valueOf(font)
    }
}
