/*
 * Provides a logo box that can be dragged, resized or removed by touch. It inflates a layout with
 * a container, the logo image, and remove and scale icons, and it handles every touch itself. On
 * ACTION_DOWN, onTouch records the bounds of this view, the container and the logo, and
 * getDirection picks move, scale or remove from where the finger landed. Later ACTION_MOVE events
 * turn raw screen deltas into a clamped shift of this view or a growth of the three recorded
 * boxes. Call setParentParams before dragging if the default screen-sized limits should not apply.
 */
package com.melrerel.mc.ui.view

import android.annotation.SuppressLint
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

/**
 * Touches are consumed in onTouch without performClick, so the accessibility lint warning is
 * suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
class PosterLogoView : LinearLayout, View.OnTouchListener {
    private val mContext: Context? get() = context
    /**
     * 屏幕的高度和宽度，用来限制范围
     */
    private var screenHeight = 0
    /**
     * The width is the full display width and the height is the display height minus 40; both only
     * seed the default parent limits.
     */
    private var screenWidth = 0
    /**
     * This is the inflated root and the only child; the four views below are looked up inside it
     * by initView during construction.
     */
    lateinit var view: View
    lateinit var iv_poster_logo: ImageView
    lateinit var iv_poster_logo_remove: ImageView
    lateinit var cl_poster_logo: ConstraintLayout

    lateinit var iv_poster_logo_scale: ImageView
    private val attr: AttributeSet?
    private var parentLeft = 0
    private var parentRight = 0
    private var parentTop = 0
    private var parentBottom = 0
    /**
     * 父view的左/上/右/下
     */
    fun setParentParams(left: Int, top: Int, right: Int, bottom: Int) {
        // The values are only stored here and take effect on the next move or scale.
        parentLeft = left
        parentTop = top
        parentRight = right
        parentBottom = bottom
    }

    /**
     * Set this before a touch can land on the remove area, because onTouch calls the listener with
     * !!.
     */
    fun addOnclickListener(listener: OnClickClick) {
        this.listener = listener
    }
    /**
     * 记录触发事件时的位置，计算方向偏移量用
     */
    private var lastX = 0
    /**
     * These are raw screen coordinates, so deltas stay correct while this view is laid out again
     * under the finger.
     */
    private var lastY = 0
    /**
     * 移动的模式
     */
    private val ACTION_MOVE = 21
    private val ACTION_SCALE = 22
    private val ACTION_REMOVE = 23
    /**
     * After ACTION_UP or ACTION_POINTER_UP this becomes 0, which matches no mode, so MOVE events
     * do nothing until the next DOWN.
     */
    private var action_mode = ACTION_MOVE

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * initView runs before the screen size is read, and the default parent limits are assigned
     * last.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        attr = attrs
        initView() // 初始化view
        setOnTouchListener(this)
        screenHeight = this.resources.displayMetrics.heightPixels - 40
        screenWidth = this.resources.displayMetrics.widthPixels
        parentLeft = 0
        parentRight = screenWidth
        parentTop = 0
        parentBottom = screenHeight
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) { //计算出所有的childView的宽高
        // Children are measured first so the inflated layout has sizes before LinearLayout
        // measures itself.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Inflating with a null root drops the XML root's layout_ attributes; addView then gives
        // the view default LayoutParams.
        view = View.inflate(getContext(), R.layout.layout_poster_logo, null)
        cl_poster_logo = view.findViewById<ConstraintLayout>(R.id.cl_poster_logo)
        iv_poster_logo = view.findViewById<ImageView>(R.id.iv_poster_logo)
        iv_poster_logo_remove = view.findViewById<ImageView>(R.id.iv_poster_logo_remove)
        iv_poster_logo_scale = view.findViewById<ImageView>(R.id.iv_poster_logo_scale)
        addView(view)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 请求父控件及祖宗控件不要拦截事件
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning true sends every event to this view's onTouch instead of the children, so the
        // icons are hit-tested by position in getDirection.
        return true
    }

    /**
     * 缩放时与父view边界保持的距离
     */
    private val offset = 80
    private val touchDistance = 80
    /**
     * 删除图标y轴向下偏移距离
     */
    private val titleHight = 160

    /**
     * These are the logo bounds recorded on DOWN; scaleImage grows them, and move puts the logo
     * back to them.
     */
    private var logoOriLeft = 0
    private var logoOriRight = 0
    private var logoOriTop = 0
    private var logoOriBottom = 0

    /**
     * These are the container bounds recorded on DOWN; moveScaleIcon anchors the scale icon to
     * clOriRight and clOriBottom.
     */
    private var clOriLeft = 0
    private var clOriRight = 0
    private var clOriTop = 0
    private var clOriBottom = 0


    /**
     * This view's own bounds recorded on DOWN are the base that scale grows.
     */
    private var oriLeft = 0
    private var oriRight = 0
    private var oriTop = 0
    private var oriBottom = 0
    /**
     * Always returns true so the whole gesture stays here, and invalidates after every event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                oriLeft = v.left
                oriRight = v.right
                oriTop = v.top
                oriBottom = v.bottom



                logoOriLeft = iv_poster_logo.left
                logoOriRight = iv_poster_logo.right
                logoOriTop = iv_poster_logo.top
                logoOriBottom = iv_poster_logo.bottom


                clOriLeft = cl_poster_logo.left
                clOriRight = cl_poster_logo.right
                clOriTop = cl_poster_logo.top
                clOriBottom = cl_poster_logo.bottom

                lastY = event.rawY.toInt()
                lastX = event.rawX.toInt()


                action_mode = getDirection(v, event.rawX.toInt(), event.rawY.toInt())
                if (action_mode == ACTION_REMOVE) {
                    // Removal fires on DOWN itself. The mode then stays ACTION_REMOVE, so later
                    // MOVE events neither move nor scale.
                    listener!!.onRemoveClick()
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                action_mode = 0
            }
            MotionEvent.ACTION_UP -> {
                action_mode = 0
            }
            MotionEvent.ACTION_MOVE -> {
                // The delta is taken from the previous event, not from DOWN, because lastX and
                // lastY are refreshed after each MOVE.
                val dx: Int = event.rawX.toInt() - lastX
                var dy: Int = event.rawY.toInt() - lastY
                if (action_mode == ACTION_MOVE) {
                       move(v, dx, dy)
                } else if (action_mode == ACTION_SCALE) {
                    // 按较大的偏移量等比缩放
                    if (dx > dy) {
                        // The larger delta is used for both axes. For example, dx 12 and dy 5 give
                        // 12 and 12, while dx -3 and dy 4 keep 4.
                        dy = dx
                    }
                    // The same delta grows this view, then the container, then the logo, and the
                    // icon is placed last at the container's new corner.
                    scale(v, dy, dy)
                    scaleLayout(cl_poster_logo, dy, dy)
                    scaleImage(iv_poster_logo, dy, dy)
                    moveScaleIcon(iv_poster_logo_scale)
                }
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
        }
        invalidate()
        return true
    }

    /**
     * 根据手指的位置获得移动的模式
     */
    fun getDirection(v: View, x: Int, y: Int): Int {
        val left: Int = v.left
        val right: Int = v.right
        val bottom: Int = v.bottom
        val top: Int = v.top

        //缩放的偏移量
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        // The scale area is the bottom-right square of icon size, in screen coordinates to match
        // rawX and rawY. For a view at screen x 100 with width 300 and an icon 40 wide, x must be
        // at least 360.
        if (x >= loc[0] + v.width - iv_poster_logo_scale.width) {
            if (y >= loc[1] + v.height - iv_poster_logo_scale.height
            ) {
                return ACTION_SCALE
            }
        }


        // 删除的偏移量
        if (x <= left + iv_poster_logo_remove.width) {
            if (y <= top + iv_poster_logo_remove.height + titleHight
            ) {
                return ACTION_REMOVE
            }
        }
        // Every point outside the scale and remove areas yields ACTION_MOVE.
        return if (x < right && x > left && y < bottom && y > top) {
            ACTION_MOVE
        } else ACTION_MOVE

    }

    /**
     * 移动view
     */
    private fun move(v: View, dx: Int, dy: Int) {
        // The view is shifted by the delta and then pushed back inside the limits. With parentLeft
        // 0, left 5 and dx -10, l becomes -5, which is clamped to l 0 and r equal to the width.
        var l: Int = v.getLeft() + dx
        var t: Int = v.getTop() + dy
        var r: Int = v.right + dx
        var b: Int = v.bottom + dy
        // 左右不能出边界
        if (l < parentLeft) {
            r = parentLeft + v.width
            l = parentLeft
        }
        if (r > parentRight) {
            l = parentRight - v.width
            r = parentRight
        }
        // 上下不能出边界
        if (t < parentTop) {
            b = v.height + parentTop
            t = parentTop
        }
        if (b > parentBottom) {
            t = parentBottom - v.height
            b = parentBottom
        }
        v.layout(l, t, r, b)
        // Laying out this view can reposition its children, so the container and logo are restored
        // to their DOWN-time bounds to keep their size.
        cl_poster_logo.layout(clOriLeft,clOriTop,clOriRight,clOriBottom)
        iv_poster_logo.layout(logoOriLeft,logoOriTop,logoOriRight,logoOriBottom)
        moveScaleIcon(iv_poster_logo_scale)
    }

    private fun moveScaleIcon(v: View){
        // This places the icon flush with the container's bottom-right corner.
        v.layout(clOriRight - v.width,clOriBottom - v.height,clOriRight,clOriBottom)
    }


    /**
     * 缩放view
     */
    private fun scale(v: View, moveX: Int, moveY: Int) {
        // Only right and bottom grow, and left and top stay fixed. Bottom is capped at
        // parentBottom minus 80, then height is raised to at least 260. With top 0, bottom 300 and
        // moveY -50, bottom goes to 250 and is then raised to 260. The minimum is checked last, so
        // it wins when the two conflict.
        oriBottom += moveY
        if (oriBottom > parentBottom - offset) {
            oriBottom = parentBottom - offset
        }
        if (oriBottom  - oriTop  - offset * 2< 100) {
            oriBottom  = oriTop + 100+ offset * 2
        }
        oriRight += moveX
        if (oriRight > parentRight - offset) {
            oriRight = parentRight - offset
        }
        if (oriRight- oriLeft - offset * 2< 100) {
            oriRight  = 100+ offset * 2 + oriLeft
        }
        v.layout(oriLeft, oriTop, oriRight, oriBottom)
    }

    /**
     * 缩放logo图片
     */
    private fun scaleImage(v: View, moveX: Int, moveY: Int) {
        // The logo follows the same cap and 260-pixel minimum as scale, using its own recorded
        // bounds.
        logoOriBottom += moveY
        if (logoOriBottom > parentBottom - offset) {
            logoOriBottom = parentBottom - offset
        }
        if (logoOriBottom  - logoOriTop  - offset * 2< 100) {
            logoOriBottom  = logoOriTop + 100+ offset * 2
        }
        logoOriRight += moveX
        if (logoOriRight > parentRight - offset) {
            logoOriRight = parentRight - offset
        }
        if (logoOriRight- logoOriLeft - offset * 2< 100) {
            logoOriRight  = 100+ offset * 2 + logoOriLeft
        }
        v.layout(logoOriLeft,logoOriTop,logoOriRight,logoOriBottom)
    }

    /**
     * 缩放logo所在的布局
     */
    private fun scaleLayout(v: ConstraintLayout, moveX: Int, moveY: Int) {
        // The container follows the same cap and minimum as scale, using its own recorded bounds.
        clOriBottom += moveY
        if (clOriBottom > parentBottom - offset) {
            clOriBottom = parentBottom - offset
        }
        if (clOriBottom  - clOriTop  - offset * 2< 100) {
            clOriBottom  = clOriTop + 100+ offset * 2
        }
        clOriRight += moveX
        if (clOriRight > parentRight - offset) {
            clOriRight = parentRight - offset
        }
        if (clOriRight- clOriLeft - offset * 2< 100) {
            clOriRight  = 100+ offset * 2 + clOriLeft
        }
        v.layout(clOriLeft,clOriTop,clOriRight,clOriBottom)
        // In onTouch, the scaleImage call that follows lays the logo out again with its own
        // bounds.
        iv_poster_logo.layout(clOriLeft,clOriTop,clOriRight,clOriBottom)
    }

    private var listener: OnClickClick? = null

    /**
     * The only callback is triggered by a DOWN on the remove area.
     */
    interface OnClickClick {
        fun onRemoveClick()
    }

    protected var paint: Paint

    init {
        paint = Paint()
    }

    fun setShowOperateButton(isShow: Boolean) {
        // The remove and scale handles are shown or hidden together.
        if (isShow) {
            iv_poster_logo_remove.visibility = View.VISIBLE
            iv_poster_logo_scale.visibility = View.VISIBLE
        } else {
            iv_poster_logo_remove.visibility = View.GONE
            iv_poster_logo_scale.visibility = View.GONE
        }
    }

}
