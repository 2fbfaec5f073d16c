/*
 * Supplies page bitmaps to a CurlView page-curl widget from a list of image URLs. preload
 * downloads each image through Glide on an IO coroutine, adds each cached file path to
 * imagesLocal, and then calls the listener's finishDownload. updatePage decodes the file at the
 * requested index, letterboxes it onto a white page inside a grey frame, and sets it as the page
 * texture. A failed download is logged and skipped, so imagesLocal can hold fewer entries than
 * images, while getPageCount always reports images.size.
 */
package com.melrerel.mc.ui.Provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.melrerel.mc.ui.view.brochure.CurlPage
import com.melrerel.mc.ui.view.brochure.CurlView
import com.melrerel.module_common.extensions.log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageProvider(var mContext: Context, var images: ArrayList<String>) : CurlView.PageProvider {
    private var preDownloadListener: PageProviderListener? = null
    private var imagesLocal = ArrayList<String>()

    interface PageProviderListener {
        fun finishDownload()
    }

    fun setDownloadListener(listener: PageProviderListener) {
        this.preDownloadListener = listener
    }

    override fun getPageCount(): Int {
        return images.size
    }

    fun preload(){
        // This runs in a GlobalScope coroutine on the IO dispatcher. future.get() blocks that
        // worker for each image in turn, and finishDownload is called from the IO thread, not the
        // main thread.
        GlobalScope.launch(Dispatchers.IO) {
            images.forEach{
                val future = Glide.with(mContext.applicationContext)
                        .load(it)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL)
                try {
                    val file: File = future.get()
                    log("PageProvider", "图片$it 缓存路径 ${file.absolutePath}")
                    imagesLocal.add(file.absolutePath)
                } catch (e: Exception) {
                    log("PageProvider", "图片$it download failed ${e.message}")
                }
            }

            preDownloadListener?.finishDownload()
        }
    }

    private fun loadBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap {
        val b: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        b.eraseColor(0xFFFFFFFF.toInt())
        val c = Canvas(b)

        // The layout is a 7px outer margin, then a 3px grey border around the image. The image is
        // fitted to the width first and falls back to the height. For example, a 400x600 page
        // gives a 386x586 rect; a 1000x500 image becomes 380x190, and since 190 is not above 580
        // the width fit is kept.
        val r = Rect(7, 7, width - 7, height - 7)
        var imageWidth = r.width() - 6
        var imageHeight = imageWidth * bitmap.height / bitmap.width
        if (imageHeight > r.height() - 6) {
            imageHeight = r.height() - 6
            imageWidth = imageHeight * bitmap.width / bitmap.height
        }
        val r2 = Rect(0, 0, imageWidth, imageHeight)
        val scaled = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false)
        // Centres the frame on the image. In the example, left = 7 + (386 - 380) / 2 - 3 = 7 and
        // right = 7 + 380 + 6 = 393; top = 7 + (586 - 190) / 2 - 3 = 202 and bottom = 398. The
        // frame is therefore the image size plus 6, and the inset of 3 below leaves exactly the
        // scaled image's area.
        r.left += ((r.width() - imageWidth) / 2 - 3)
        r.right = r.left + imageWidth + 3 + 3
        r.top += ((r.height() - imageHeight) / 2 - 3)
        r.bottom = r.top + imageHeight + 3 + 3

        val paint = Paint()
        paint.setColor(0xFFC0C0C0.toInt())
        c.drawRect(r, paint)
        r.inset(3, 3)
        c.drawBitmap(scaled, r2, r, null)
        return b
    }

    override fun updatePage(page: CurlPage, width: Int, height: Int, index: Int) {
        var front: Bitmap? = null

        val imgFis = FileInputStream(imagesLocal[index])
        val decode: Bitmap = imgFis.use { BitmapFactory.decodeStream(it) }
        front = loadBitmap(width, height, decode)
        page.setTexture(
                front, CurlPage.SIDE_BOTH
        )
        // Color.argb(0x7F, 255, 255, 255) is white at roughly half alpha, and it is set only for
        // the back side.
        page.setColor(Color.argb(0x7F, 255, 255, 255), CurlPage.SIDE_BACK)
    }

    override fun getPageURL(index: Int): String {
        return ""
    }

}
