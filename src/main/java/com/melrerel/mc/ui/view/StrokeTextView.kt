/*
 * Draws outlined text by pairing this view, which paints the fill, with a second TextView whose
 * paint uses stroke style and which it keeps in step by hand. Text, layout params, measure specs
 * and layout bounds are copied to the outline view in onMeasure, setLayoutParams and onLayout.
 * When needStroke is true, onDraw paints the outline first and the fill over it. init sets the
 * starting paint and colors, setStrokeColor switches the outline on or off and picks its color,
 * and refitText binary-searches one pixel text size for both views.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.abs

class StrokeTextView : AppCompatTextView {
    /**
     * This is borderText's own paint object, so setting STROKE here makes borderText draw only
     * glyph outlines.
     */
    lateinit var borderPaint : Paint
    /**
     * Gates the outline in onDraw: init clears it, and setStrokeColor "1" or "2" sets it.
     */
    private var needStroke = true
    /**
     * Upper and lower pixel bounds for the text-size search in refitText.
     */
    private val mMaxTextSize = 200f
    private val mMinTextSize = 3f
    /**
     * Measured, laid out and drawn by this view itself, not by a parent.
     */
    private var borderText: TextView

    constructor(context: Context) : super(context) {
        // Each constructor builds borderText before init, because init reads its paint.
        borderText = TextView(context)
        init()
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val changedWidth = abs(w - oldw)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        borderText = TextView(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        borderText = TextView(context, attrs, defStyle)
        init()
    }

    fun init() {
        borderPaint = borderText.paint
        borderPaint.strokeWidth = 1f  // 描边宽度
        borderPaint.style = Paint.Style.STROKE //  描边种类

        setTextColor(resources.getColor(android.R.color.white)) //  填充颜色

        borderText.setTextColor(resources.getColor(android.R.color.holo_red_light)) //   描边颜色
        this.gravity = Gravity.CENTER
        borderText.gravity = this.gravity
        needStroke = false
    }

    /**
     *  0 无描边
     *  1 有描边 描边颜色为白色
     *  2 有描边 描边颜色为黑色
     *
     */
    fun setStrokeColor(type : String){
        // Any type other than "0", "1" or "2" leaves the outline flag and color unchanged; the
        // fill color is never touched here.
        when(type){
            "0" ->{
                needStroke = false
            }
            "1" ->{
                needStroke = true
                borderText.setTextColor(resources.getColor(android.R.color.white)) //  描边颜色
            }
            "2" ->{
                needStroke = true
                borderText.setTextColor(resources.getColor(android.R.color.black)) //  描边颜色
            }
        }
    }


    fun setAutoTextSize(textWidth:Int) {
    }

    /**
     * 自动缩放字体
     *
     * @param textWidth View的宽度
     */
    private fun refitText(text: String, textWidth: Int) {
        if (textWidth <= 0) {
            return
        }
        // Space left for text, e.g. width 300 with padding 10 on each side gives 280.
        val targetWidth = textWidth - this.paddingLeft - this.paddingRight
        var hi = mMaxTextSize
        var lo = mMinTextSize
        // Each pass halves the range, so 197 px shrinks below 0.5 after 9 passes; lo ends as the
        // largest tried size that fits, or 3 if none fit.
        while (hi - lo > BUFFER_TEXTSIZE) {
            val size = (hi + lo) / 2
            paint.textSize = size
            // 文字宽度超过可用宽度时缩小上限,否则提高下限
            if (paint.measureText(text) > targetWidth) {
                hi = size
            } else {
                lo = size
            }
        }
        // Both views get the same size so the outline lines up with the fill.
        borderText.setTextSize(TypedValue.COMPLEX_UNIT_PX,lo)
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo)
    }

    public override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        borderText.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Copies the text before measuring so the outline shows the same string as the fill.
        val text = borderText.text
        if (text == null || text != this.text) {
            borderText.text = this.text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the same specs, so both views get the same measured size.
        borderText.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        borderText.layout(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        if (needStroke){
            // Drawn before super.onDraw so the fill text covers the inner half of the stroke.
            borderText.draw(canvas)
        }
        super.onDraw(canvas)
    }

    companion object {

        /**
         * Search stops once hi and lo are within this many pixels.
         */
        private val BUFFER_TEXTSIZE = 0.5
    }
}
