/*
 * An image view the user can drag with one finger. Touch events come to onTouch, which on the down
 * event remembers the finger's raw screen position. On each move it shifts the view by the
 * finger's change through move. move keeps the new bounds inside the stored parent limits and
 * applies them with layout. The limits default to the full screen width and the display height
 * minus 40 px, and setParentParams replaces them.
 */
package com.melrerel.module_common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class DragImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnTouchListener {

    // 图片的初始坐标信息
    private var oriLeft: Int = 0
    private var oriRight: Int = 0
    private var oriTop: Int = 0
    private var oriBottom: Int = 0

    // 上次移动的坐标信息
    private var lastX: Int = 0
    private var lastY: Int = 0

    // 当前屏幕的宽高
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0

    // 父布局的位置
    private var parentLeft: Int = 0
    private var parentRight: Int = 0
    private var parentTop: Int = 0
    private var parentBottom: Int = 0

    private val mContext: Context = context

    private val attr: AttributeSet? = attrs

    protected var paint: Paint = Paint()

    private val offset: Int = -15

    private val touchDistance = 80
    private val titleHight = 160

    /**
     * Registers the view as its own touch listener, so onTouch sees every event. The default
     * limits come from display pixels: a 1080x2340 display gives parentRight 1080 and parentBottom
     * 2300.
     */
    init {
        this.setOnTouchListener(this)
        val dm = resources.displayMetrics
        screenHeight = dm.heightPixels - 40
        screenWidth = dm.widthPixels
        parentLeft = 0
        parentRight = screenWidth
        parentTop = 0
        parentBottom = screenHeight
    }

    /**
     * Asks the parent to stop intercepting before each event is dispatched, so a scrolling parent
     * does not take over the drag.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    // 触摸后的回调
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true below consumes ACTION_DOWN, which is what lets the following ACTION_MOVE
        // events reach this listener.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                oriLeft = v.left
                oriRight = v.right
                oriTop = v.top
                oriBottom = v.bottom
                lastY = event.rawY.toInt()
                lastX = event.rawX.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算手指移动了多少
                val disX: Int = event.rawX.toInt() - lastX
                val disY: Int = event.rawY.toInt() - lastY
                // 移动图片同时，记录移动的坐标
                move(v, disX, disY);
                // Raw coordinates are screen-based, so the change stays correct even though the
                // view moves under the finger. Updating lastX and lastY after each move makes
                // every change relative to the previous event.
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
        }
        invalidate()
        return true
    }

    /**
     * When the view would pass an edge, the bounds are pinned to that edge and the size is kept.
     * Example: parentLeft 0, v.left 10, width 100 and disX -30 give left -20, so left is reset to
     * 0 and right to 100.
     */
    private fun move(v: View, disX: Int, disY: Int) {
        var left: Int = v.left + disX
        var top: Int = v.top + disY
        var right: Int = v.right + disX
        var bottom: Int = v.bottom + disY

        // 当图片超出父布局的范围时进行调整，防止图片拖到父布局的外面
        if (left < parentLeft) {
            right = parentLeft + v.width
            left = parentLeft
        }
        if (right > parentRight) {
            left = parentRight - v.width
            right = parentRight
        }
        if (top < parentTop) {
            bottom = parentTop + v.height
            top = parentTop
        }
        if (bottom > parentBottom) {
            top = parentBottom - v.height
            bottom = parentBottom
        }
        v.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // 设置父布局的参数
    fun setParentParams(left: Int, top: Int, right: Int, bottom: Int) {
        // These values are compared with left, top, right and bottom as layout uses them, which
        // are positions inside the parent.
        parentLeft = left
        parentTop = top
        parentRight = right
        parentBottom = bottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
