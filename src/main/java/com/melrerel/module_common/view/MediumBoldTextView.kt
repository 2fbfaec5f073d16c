/*
 * A text view that draws its text with a bolder look by stroking the glyph outlines as well as
 * filling them. The stroke width is taken from paintSize. onDraw replaces the normal drawing and
 * paints the whole text as one line centered in the view. paintSize comes from the paintWidth
 * attribute or from setPaintSize, and both are limited to 0..2.
 */
package com.melrerel.module_common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melrerel.module_common.R

class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var textX = 0f
    private var textY = 0f

    private var clickStart = 0 // 点击部分文本起始索引
    private var paintSize: Float = 1f    // 字体粗细

    /**
     * Reads paintWidth with a default of 1; a value outside 0..2 is replaced by 1.
     */
    init{
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView)
        paintSize = typedArray.getFloat(R.styleable.MediumBoldTextView_paintWidth, 1f)
        typedArray.recycle()
        if (paintSize < 0 || paintSize > 2){
            paintSize = 1f
        }
    }

    /**
     * 设置字体粗细
     * @param size Float
     */
    fun setPaintSize(size: Float){
        // Out-of-range sizes keep the old value. invalidate always triggers a redraw, so a valid
        // new width shows at once.
        if (size >= 0 && size <= 2){
            paintSize = size
        }
        invalidate()
    }

    /**
     * super.onDraw is not called, so only the text drawn here appears. Padding and gravity are not
     * taken into account. The view's own paint is changed in place, so the stroke and color
     * settings stay on it.
     */
    override fun onDraw(canvas: Canvas) {
        val paint = paint
        // With FILL_AND_STROKE, the stroke runs along each glyph outline, so a larger width gives
        // thicker letters.
        paint.strokeWidth = paintSize       // 字体粗细
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = currentTextColor
        val textWidths = FloatArray(text.length) // 取出文字长度数组

        paint.getTextWidths(text.toString(), textWidths)
        for (textWidth in textWidths) {
        }

        // 设置居中对齐
        val textWidth = paint.measureText(text.toString())
        // Example: width 200 and measured text 80 give x = 100 - 40 = 60; width / 2 is integer
        // division.
        val x = (width / 2 - textWidth / 2)
        val metrics: Paint.FontMetricsInt = paint.fontMetricsInt
        // Centers the text vertically, since (bottom - top) / 2 - bottom is the baseline's
        // distance below the center. Example: top -40 and bottom 10 give 25 - 10 = 15, so with
        // height 100 the baseline is 65.
        val baseline = height / 2 +
                (metrics.bottom - metrics.top) / 2 - metrics.bottom
        canvas.drawText(text.toString(), x, baseline.toFloat(), paint)
    }

    private fun textLineFeed(canvas: Canvas, text: String, textWidths: FloatArray, paint: Paint){
        var sumWidth = 0f
        var lineStart = 0
        // y轴下移一个字体的高度
        textY = textSize
        for (i in textWidths.indices) {
            sumWidth += textWidths[i]

            // 判断是否超过控件宽度
            if (sumWidth > width){
                // 如果存在可点击部分，而可点击部分起始点索引与当前句子中断点索引在同一行
                if (i-1 >= clickStart){
                    val rowTxt = text.substring(lineStart, clickStart)
                    canvas.drawText(rowTxt, 0f, textY, paint)
                    textX = 0f
                    textY += lineHeight
                    canvas.drawText(text.substring(clickStart, textWidths.size), 0f, textY, paint)
                    return
                }

                val rowTxt = text.substring(lineStart, i)
                canvas.drawText(rowTxt, 0f, textY, paint)
                lineStart = i
                sumWidth = 0f

                // y轴偏移一行
                textY += lineHeight
            }

            // 如果已经到达可点击部分时候，给可点击部分添加颜色和下划线
            if (i == textWidths.size -1){
                val rowTxt = text.substring(lineStart, clickStart)
                canvas.drawText(rowTxt, 0f, textY, paint)
                textX = 0f
                for (j in lineStart until clickStart){
                    textX += textWidths[j]
                }
                paint.color = Color.BLUE // 修改画笔颜色
                paint.isUnderlineText = true  // 为可点击部分添加下划线
                val clickTxt = text.substring(clickStart, i+1)
                canvas.drawText(clickTxt, textX, textY, paint)
            }
        }
    }

}
