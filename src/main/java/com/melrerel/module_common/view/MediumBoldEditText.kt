/*
 * An edit text that keeps a stroke thickness value, paintSize, read from the paintWidth attribute
 * or set through setPaintSize.
 */
package com.melrerel.module_common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.melrerel.module_common.R

class MediumBoldEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Starts at 0.5, but init always overwrites it with the attribute value or 1.
     */
    private var paintSize: Float = 0.5f    // 字体粗细

    init{
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView)
        paintSize = typedArray.getFloat(R.styleable.MediumBoldTextView_paintWidth, 1f)
        // Values outside 0..2 fall back to 1, e.g. 3 becomes 1.
        if (paintSize < 0 || paintSize > 2){
            paintSize = 1f
        }
        typedArray.recycle()
    }

    /**
     * 设置字体粗细
     * @param size Float
     */
    fun setPaintSize(size: Float){
        // Out-of-range sizes are ignored and the old value is kept, though the view is still
        // invalidated.
        if (size >= 0 && size <= 2){
            paintSize = size
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

}
