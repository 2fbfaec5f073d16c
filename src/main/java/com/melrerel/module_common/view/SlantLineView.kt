package com.melrerel.module_common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.melrerel.module_common.utils.Utils
import kotlin.math.cos
import kotlin.math.sin

class SlantLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs,defStyleAttr) {
  var mLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  var mLineColor = Color.parseColor("#CBCDD1")

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val width = width
    val height = height
    // Endpoints sit symmetric about the center, offset by half the size times cos and sin of one
    // angle; the line rises to the right ("/"), as y grows downwards. width / 2 is integer division,
    // so a width of 101 uses 50.
    val leftX = width / 2 * (1 - cos(Math.toRadians(40.0)))
    val leftY = height / 2 * (1 + sin(Math.toRadians(40.0)))
    val rightX = width / 2 * (1 + cos(Math.toRadians(40.0)))
    val rightY = height / 2 * (1 - sin(Math.toRadians(40.0)))

    // Color and stroke width are applied on every draw, so a new mLineColor shows after the next
    // redraw.
    mLinePaint.color = mLineColor
    mLinePaint.strokeWidth = Utils.dipToPx(context, 1f).toFloat()
    canvas.drawLine(leftX.toFloat(),leftY.toFloat(),rightX.toFloat(),rightY.toFloat(),mLinePaint)
  }
}
