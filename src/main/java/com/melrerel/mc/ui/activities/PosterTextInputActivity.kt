/*
 * Lets the user type poster text, pick one of seven text colors and one of three outline styles,
 * and returns those choices to the caller as an activity result. initView wires every swatch,
 * outline chip and tab to the shared onClick, and adds a TextWatcher that toggles isTextChanged.
 * onClick records the choice in textColor or textOutLine, and setColorView or setOutlineView
 * restyle the old and new selection through curColorView and curOutlineView. Tapping the title's
 * right text packs the state into an Intent and finishes, but only when isTextChanged is true.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_poster_text_input.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Outline codes are strings, not ints; one of them is stored in textOutLine and returned unchanged
 * as the "textOutline" extra.
 */
const val POSTER_TEXT_OUTLINE_NO = "0"
const val POSTER_TEXT_OUTLINE_WHITE = "1"
const val POSTER_TEXT_OUTLINE_BLACK = "2"
const val ROUTE_POSTER_TEXT = "/main/poster/text"

@Route(path = ROUTE_POSTER_TEXT)
class PosterTextInputActivity : BaseActivity(), TitleView.OnclickListener, View.OnClickListener {
    var text: String = ""
    /**
     * Set only by the TextWatcher and read by onRight1TextPress to decide whether a result is
     * returned.
     */
    var isTextChanged = false
    /**
     * Holds a color resource id, not a resolved ARGB value; it is resolved with
     * ContextCompat.getColor on each click and returned to the caller as the id.
     */
    var textColor = R.color.white
    var textOutLine = "0"
    /**
     * Both are assigned in initView; calling setColorView or setOutlineView earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var curColorView: ImageView
    lateinit var curOutlineView: TextView

    override fun getLayoutId(): Int = R.layout.activity_poster_text_input

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        poster_text_input_view.addOnclickListener(this)
        // The starting selections must match the defaults of textColor (white) and textOutLine
        // ("0"), because the setters restyle whatever these currently point at.
        curColorView = iv_color_white
        curOutlineView = tv_poster_outline_no
        et_poster_input.addTextChangedListener(object : TextWatcher {
            // Text equal to the placeholder prompt does not count as a change
            override fun afterTextChanged(s: Editable?) {
                // Only text equal to the prompt string counts as unchanged, so any other content,
                // including an empty field, sets isTextChanged and lightens the right title text.
                if (et_poster_input.text.toString() != getString(R.string.poster_please_input)) {
                    poster_text_input_view.setRight1TextDark(false)
                    isTextChanged = true
                } else {
                    poster_text_input_view.setRight1TextDark(true)
                    isTextChanged = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        iv_color_white.setOnClickListener(this)
        iv_color_red.setOnClickListener(this)
        iv_color_yellow.setOnClickListener(this)
        iv_color_green.setOnClickListener(this)
        iv_color_blue.setOnClickListener(this)
        iv_color_purple.setOnClickListener(this)
        iv_color_black.setOnClickListener(this)

        tv_poster_outline_no.setOnClickListener(this)
        tv_poster_outline_white.setOnClickListener(this)
        tv_poster_outline_black.setOnClickListener(this)

        tv_poster_text_color.setOnClickListener(this)
        tv_poster_text_outline.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onClick(v: View?) {
        // Branches compare the clicked view with each layout view; a view matching no branch still
        // falls through to the recoloring below.
        when (v) {
            iv_color_white -> {
                textColor = R.color.white
                setColorView(iv_color_white)
            }
            iv_color_red -> {
                textColor = R.color.red_FD5F51
                setColorView(iv_color_red)
            }
            iv_color_yellow -> {
                textColor = R.color.yellow_FFC168
                setColorView(iv_color_yellow)
            }
            iv_color_green -> {
                textColor = R.color.green_30C39E
                setColorView(iv_color_green)
            }
            iv_color_blue -> {
                textColor = R.color.blue_4076F4
                setColorView(iv_color_blue)
            }
            iv_color_purple -> {
                textColor = R.color.purple_8E43E7
                setColorView(iv_color_purple)
            }
            iv_color_black -> {
                textColor = R.color.black
                setColorView(iv_color_black)
            }
            tv_poster_outline_no -> {
                textOutLine = POSTER_TEXT_OUTLINE_NO
                setOutlineView(tv_poster_outline_no)
            }
            tv_poster_outline_white -> {
                textOutLine = POSTER_TEXT_OUTLINE_WHITE
                setOutlineView(tv_poster_outline_white)
            }
            tv_poster_outline_black -> {
                textOutLine = POSTER_TEXT_OUTLINE_BLACK
                setOutlineView(tv_poster_outline_black)
            }
            // Tab switch: the chosen tab turns white, the other dims to the translucent white, and
            // only the matching panel stays visible.
            tv_poster_text_color -> {
                tv_poster_text_color.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.white
                    )
                )
                tv_poster_text_outline.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.white_66FFFFFF
                    )
                )
                cl_poster_text_colors.visibility = View.VISIBLE
                cl_poster_text_outline.visibility = View.GONE
            }
            tv_poster_text_outline -> {
                tv_poster_text_color.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.white_66FFFFFF
                    )
                )
                tv_poster_text_outline.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.white
                    )
                )
                cl_poster_text_colors.visibility = View.GONE
                cl_poster_text_outline.visibility = View.VISIBLE
            }
        }

        // Runs after every click, including tab and outline clicks, so the input always shows the
        // current textColor.
        et_poster_input.setTextColor(
            ContextCompat.getColor(
                baseContext,
                textColor
            )
        )
    }

    private fun setColorView(newColorView: ImageView) {
        val lpCurDp = curColorView.layoutParams
        // The previous swatch shrinks back to 28dp and the new one grows to 34dp; if the same
        // swatch is tapped twice, the grow runs last, so it ends at 34dp.
        lpCurDp.height = Utils.dipToPx(this, 28f)
        lpCurDp.width = Utils.dipToPx(this, 28f)
        // Reassigning layoutParams is what makes the view lay out again with the new size.
        curColorView.layoutParams = lpCurDp
        val lpNewDp = newColorView.layoutParams
        lpNewDp.height = Utils.dipToPx(this, 34f)
        lpNewDp.width = Utils.dipToPx(this, 34f)
        newColorView.layoutParams = lpNewDp
        curColorView = newColorView
    }

    private fun setOutlineView(newOutlineView: TextView) {
        // The previous chip gets dim text and the gray stroke background, the new chip dark text
        // on a white fill; the new styling is applied second, so re-tapping the current chip keeps
        // it selected.
        curOutlineView.setTextColor(
            ContextCompat.getColor(
                baseContext,
                R.color.white_66FFFFFF
            )
        )
        curOutlineView.background = baseContext.getDrawable(R.drawable.shape_gray_stroke_corner_13)
        newOutlineView.setTextColor(
            ContextCompat.getColor(
                baseContext,
                R.color.black_141E34
            )
        )
        newOutlineView.background = baseContext.getDrawable(R.drawable.shape_white_solid_corner_13)
        curOutlineView = newOutlineView
    }

    override fun onRight1TextPress() {
        // The base handling runs first; without a text change nothing else happens and the
        // activity stays open.
        super.onRight1TextPress()
        if (isTextChanged) {
            val data = Intent()
            // Result extras: "textContent" as a String, "textColor" as an Int resource id,
            // "textOutline" as one of the codes "0", "1" or "2".
            data.putExtra(
                "textContent",
                et_poster_input.text.toString()
            )
            data.putExtra(
                "textColor",
                textColor
            )
            data.putExtra(
                "textOutline",
                textOutLine
            )
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
