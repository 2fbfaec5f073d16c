package com.melrerel.mc.ui.view.brochure

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Brochure page view: draws the current page that its PageProvider renders, and turns to the next
 * or previous page on a horizontal fling (right to left = next).
 */
class CurlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface PageProvider {
        fun getPageCount(): Int
        /** Fills page with the bitmap(s) of page index, sized width x height. */
        fun updatePage(page: CurlPage, width: Int, height: Int, index: Int)
        fun getPageURL(index: Int): String
    }

    private var pageProvider: PageProvider? = null
    private val page = CurlPage()
    private var pageIndex = -1
    private var shownIndex = 0
    val currentIndex: Int
        get() = shownIndex

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            return if (velocityX < 0) setCurrentIndex(currentIndex + 1) else setCurrentIndex(currentIndex - 1)
        }
    })

    fun setPageProvider(provider: PageProvider?) {
        pageProvider = provider
        pageIndex = -1
        shownIndex = 0
        invalidate()
    }

    /**
     * Shows page index; returns false and changes nothing when the index is outside the provider's
     * pages.
     */
    fun setCurrentIndex(index: Int): Boolean {
        val count = pageProvider?.getPageCount() ?: 0
        if (index < 0 || index >= count) return false
        if (index != shownIndex) {
            shownIndex = index
            invalidate()
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pageIndex = -1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val provider = pageProvider ?: return
        if (width == 0 || height == 0 || currentIndex >= provider.getPageCount()) return
        if (pageIndex != currentIndex) {
            page.reset()
            provider.updatePage(page, width, height, currentIndex)
            pageIndex = currentIndex
        }
        canvas.drawColor(page.getColor(CurlPage.SIDE_FRONT))
        page.getTexture(CurlPage.SIDE_FRONT)?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
