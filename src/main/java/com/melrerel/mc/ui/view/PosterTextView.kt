/*
 * Provides a draggable, resizable text sticker for a poster canvas. It inflates a layout holding a
 * container, a stroked text view, a remove icon and a scale icon, and handles every touch itself.
 * On touch-down it saves the bounds of this view, the container and the text, and uses the touch
 * point to pick move, scale or remove mode. Each later move event is applied as a delta from the
 * previous raw touch point. Move shifts this view within the parent bounds. Scale grows the saved
 * rectangles from their right and bottom edges and re-lays out each view from them.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrerel.mc.R

class PosterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    lateinit var cl_poster_text: ConstraintLayout
    lateinit var iv_poster_text: StrokeTextView
    lateinit var view: View
    private val mContext: Context get() = context
    /**
     * Set once in init from the constructor's attrs.
     */
    private val attr: AttributeSet?
    private var listener: PosterLogoView.OnClickClick? = null
    /**
     * Internal mode codes for the current gesture; NONE in the companion object means no gesture
     * is active.
     */
    private val ACTION_MOVE = 21
    private val ACTION_SCALE = 22
    private val ACTION_REMOVE = 23
    lateinit var iv_poster_text_remove: ImageView
    lateinit var iv_poster_text_scale: ImageView
    private var action_mode = ACTION_MOVE
    protected var paint = Paint()
    private var lastX = 0
    private var lastY = 0

    /**
     * Bounds of this view saved on ACTION_DOWN; scale() then changes the right and bottom values
     * on every move event, so resizing adds up across one drag.
     */
    private var oriLeft = 0
    private var oriRight = 0
    private var oriTop = 0
    private var oriBottom = 0

    private var textOriLeft = 0
    private var textOriRight = 0
    private var textOriTop = 0
    private var textOriBottom = 0

    private var clOriLeft = 0
    private var clOriRight = 0
    private var clOriTop = 0
    private var clOriBottom = 0


    /**
     * Negative, so offset * 2 adds 30 px to each size check in the scale functions.
     */
    private val offset = -15
    private val touchDistance = 80
    /**
     * Extra vertical allowance added to the remove-icon hit area in getDirection.
     */
    private val titleHight = 160

    private var screenHeight = 0
    private var screenWidth = 0

    private var parentLeft = 0
    private var parentRight = 0
    private var parentTop = 0
    private var parentBottom = 0

    /**
     * Until setParentParams is called, drags are clamped to the screen width and to the screen
     * height minus 40 px.
     */
    init {
        mContext = context
        attr = attrs
        initView()
        setOnTouchListener(this)
        screenHeight =
            context.getResources().getDisplayMetrics().heightPixels - 40
        screenWidth = context.getResources().getDisplayMetrics().widthPixels
        parentLeft = 0
        parentRight = screenWidth
        parentTop = 0
        parentBottom = screenHeight
    }

    private fun initView() {
        view = View.inflate(getContext(), R.layout.layout_poster_text, null)
        cl_poster_text = view.findViewById(R.id.cl_poster_text)
        iv_poster_text = view.findViewById(R.id.iv_poster_text)
        iv_poster_text_remove = view.findViewById(R.id.iv_poster_text_remove)
        iv_poster_text_scale = view.findViewById(R.id.iv_poster_text_scale)
        addView(view)
    }

    /**
     * Stops ancestors from intercepting, so a scrolling parent cannot take over a drag in
     * progress.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Always intercepting means the child views never receive touches, and all input reaches
     * onTouch through the listener set in init.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Uses raw screen coordinates, so the deltas stay valid while this view itself is being
        // moved under the finger.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX.toInt() - lastX
                val dy = event.rawY.toInt() - lastY
                if (action_mode == ACTION_MOVE) {
                    move(v, dx, dy)
                } else if (action_mode == ACTION_SCALE) {
                    scale(v, dx, dy)
                    scaleLayout(cl_poster_text, dx, dy)
                    scaleImage(iv_poster_text, dx, dy)
                    moveScaleIcon(iv_poster_text_scale)
                }
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_DOWN -> {
                oriLeft = v.left
                oriRight = v.right
                oriTop = v.top
                oriBottom = v.bottom

                textOriLeft = iv_poster_text.left
                textOriRight = iv_poster_text.right
                textOriTop = iv_poster_text.top
                textOriBottom = iv_poster_text.bottom

                clOriLeft = cl_poster_text.left
                clOriRight = cl_poster_text.right
                clOriTop = cl_poster_text.top
                clOriBottom = cl_poster_text.bottom

                lastY = event.rawY.toInt()
                lastX = event.rawX.toInt()

                action_mode = getDirection(v, lastX, lastY)
                if (action_mode == ACTION_REMOVE) {
                    listener!!.onRemoveClick()
                }
            }
            MotionEvent.ACTION_UP -> {
                // With mode NONE, later move events only update lastX and lastY until the next
                // ACTION_DOWN picks a new mode.
                action_mode = NONE
            }
            MotionEvent.ACTION_POINTER_UP -> {
                action_mode = NONE
            }
        }
        invalidate()
        return true
    }

    /**
     * The scale test uses on-screen coordinates, so the lower-right 50 × 50 px corner starts a
     * scale. The remove test compares the raw x and y with the parent-relative left and top. With
     * left = 0 and a 40 px icon, any x up to 40 matches if y is at most top + 40 + 160. Any other
     * point falls back to move, so the inner bounds check and the final return give the same
     * result.
     */
    fun getDirection(v: View, x: Int, y: Int): Int {
        val left = v.left
        val right = v.right
        val bottom = v.bottom
        val top = v.top
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        if (x > loc[0] + v.width - 50 && y > loc[1] + v.height - 50) {
            return ACTION_SCALE
        }
        //匹配删除ICON区域
        if (x <= left + iv_poster_text_remove.width) {
            if (y <= top + iv_poster_text_remove.height + titleHight) {
                return ACTION_REMOVE
            }
        }
        if (x < right && x > left && y < bottom && y > top) {
            return ACTION_MOVE
        }
        return ACTION_MOVE
    }


    /**
     * Clamps each edge without changing the size. For example, with parentRight = 1080, right =
     * 1100 and width 300, the view is placed at 780..1080.
     */
    private fun move(v: View, dx: Int, dy: Int) {
        var left = v.left + dx
        var top = v.top + dy
        var right = v.right + dx
        var bottom = v.bottom + dy
        if (left < parentLeft) {
            left = parentLeft
            right = left + v.width
        }
        if (right > parentRight) {
            right = parentRight
            left = right - v.width
        }
        if (top < parentTop) {
            top = parentTop
            bottom = top + v.height
        }
        if (bottom > parentBottom) {
            bottom = parentBottom
            top = bottom - v.height
        }
        v.layout(left, top, right, bottom)
        // Re-lays out the children at the positions saved on ACTION_DOWN, so they stay at the same
        // offsets inside the moved view.
        cl_poster_text.layout(clOriLeft, clOriTop, clOriRight, clOriBottom)
        iv_poster_text.layout(textOriLeft, textOriTop, textOriRight, textOriBottom)
        moveScaleIcon(iv_poster_text_scale)
    }

    /**
     * Pins the scale icon to the container's current bottom-right corner, using the cl* values
     * that scaleLayout keeps up to date.
     */
    private fun moveScaleIcon(iv: View) {
        val left = clOriRight - iv.width
        val right = clOriRight
        val top = clOriBottom - iv.height
        val bottom = clOriBottom
        iv.layout(left, top, right, bottom)
    }

    /**
     * Top and left stay fixed while right and bottom follow the finger, first capped at the parent
     * edge and then raised to a minimum size. Because offset is -15, the check is width + 30 <
     * 100, so a view with oriLeft = 200 is never narrower than 70 px (oriRight stays at 270 or
     * more).
     */
    private fun scale(v: View, dx: Int, dy: Int) {
        oriBottom += dy
        if (oriBottom > parentBottom) {
            oriBottom = parentBottom
        }
        if (oriBottom - oriTop - offset * 2 < 100) {
            oriBottom = oriTop + 100 + offset * 2
        }
        oriRight += dx
        if (oriRight > parentRight) {
            oriRight = parentRight
        }
        if (oriRight - oriLeft - offset * 2 < 100) {
            oriRight = oriLeft + 100 + offset * 2
        }
        v.layout(oriLeft, oriTop, oriRight, oriBottom)
    }

    /**
     * Same clamping rules as scale(), applied to the text view's saved bounds.
     */
    private fun scaleImage(v: View, dx: Int, dy: Int) {
        textOriBottom += dy
        if (textOriBottom > parentBottom) {
            textOriBottom = parentBottom
        }
        if (textOriBottom - textOriTop - offset * 2 < 100) {
            textOriBottom = textOriTop + 100 + offset * 2
        }
        textOriRight += dx
        if (textOriRight > parentRight) {
            textOriRight = parentRight
        }
        if (textOriRight - textOriLeft - offset * 2 < 100) {
            textOriRight = textOriLeft + 100 + offset * 2
        }

        v.layout(textOriLeft, textOriTop, textOriRight, textOriBottom)
    }

    /**
     * Same clamping rules as scale(), applied to the container's saved bounds, which moveScaleIcon
     * and move() also read.
     */
    private fun scaleLayout(v: ConstraintLayout, dx: Int, dy: Int) {
        clOriBottom += dy
        if (clOriBottom > parentBottom) {
            clOriBottom = parentBottom
        }
        if (clOriBottom - clOriTop - offset * 2 < 100) {
            clOriBottom = clOriTop + 100 + offset * 2
        }
        clOriRight += dx
        if (clOriRight > parentRight) {
            clOriRight = parentRight
        }
        if (clOriRight - clOriLeft - offset * 2 < 100) {
            clOriRight = clOriLeft + 100 + offset * 2
        }
        v.layout(clOriLeft, clOriTop, clOriRight, clOriBottom)
    }

    /**
     * Measures the children before the LinearLayout pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Sets the rectangle that move and scale clamp against, replacing the screen-based defaults
     * set in init.
     */
    fun setParentParams(left: Int, top: Int, right: Int, bottom: Int) {
        parentLeft = left
        parentTop = top
        parentRight = right
        parentBottom = bottom
    }

    fun addOnclickListener(listener: PosterLogoView.OnClickClick) {
        this.listener = listener
    }

    interface OnTextClickClick {
        fun onTextRemoveClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * GONE instead of INVISIBLE removes the icons from layout, and their width and height are then
     * used by getDirection and moveScaleIcon.
     */
    fun setShowOperateButton(isShow: Boolean) {
        if (isShow) {
            iv_poster_text_remove.visibility = View.VISIBLE
            iv_poster_text_scale.visibility = View.VISIBLE
        } else {
            iv_poster_text_remove.visibility = View.GONE
            iv_poster_text_scale.visibility = View.GONE
        }
    }

    companion object {
        // no drag mode active
        private const val NONE = 0
    }
}
