/*
 * An abstract ScrollView that holds a shared poster frame, lets subclasses drop in their own
 * content layout, and can render the poster to a PNG file. Construction inflates the frame, then
 * inflates the subclass layout into containerView. After that, subclasses fill in content and
 * colors, and the QR code is either set or replaced by an error button. transViewToImage snapshots
 * root_View through the drawing cache and writes it to the external cache directory. imagePath
 * holds the path of the last successful save, and transViewToImage returns it.
 */
package com.melrerel.mc.ui.view.share

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.qmuiteam.qmui.kotlin.onClick

import java.io.File
import java.io.FileOutputStream
import java.util.Date

abstract class BaseSharePosterView(mContext: Context, val listener: IShareContentPosterView.ISharePosterViewListener?) :
        ScrollView(mContext), IShareContentPosterView {

    private val KEY_QR_FLAG = 10000

    /**
     * Set only after a complete write in bitmapSaveToImage; empty until the first successful save.
     */
    private var imagePath: String = ""

    /**
     * Runs during base construction, before any subclass property initializers.
     */
    init {
        initView()
    }

    override fun setCropName(cropName: String) {
        super.setCropName(cropName)
    }

    override fun setSalesName() {
        super.setSalesName()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // The frame is attached to this view first, so that containerView exists for the next
        // inflate.
        View.inflate(context, R.layout.layout_share_poster, this)
        // Passing a root attaches the subclass layout into containerView, and inflate then returns
        // that root, not the inflated child.
        val addView = LayoutInflater.from(context).inflate(contentViewRes(), findViewById<ConstraintLayout>(R.id.containerView))
        logd("tag_addView","addView"+addView)
    }

    override fun asView(): View {
        return this
    }

    /**
     * 服务返回的二维码
     */

    override fun setQrCode(qrCode: Bitmap?) {
        // A null bitmap clears the image.
        findViewById<AppCompatImageView>(R.id.imageQrCode).setImageBitmap(qrCode)
    }

    /**
     * 二维码错误按钮未显示时返回true
     */
    override fun meetCondition(): Boolean {
        // Returns true only while the error button is GONE; an INVISIBLE button does not meet the
        // condition.
        return findViewById<AppCompatButton>(R.id.btnQrCodeError).visibility == GONE

    }

    /**
     * Shows the error button and routes its clicks to listener; with a null listener, clicks do
     * nothing.
     */
    override fun showQrCodeError() {
        findViewById<AppCompatButton>(R.id.btnQrCodeError).visibility = VISIBLE
        findViewById<AppCompatButton>(R.id.btnQrCodeError).onClick {
            listener?.qrCodeErrorClick()
        }
    }


    /**
     * 根据色值设置背景及按钮文字颜色
     */
    override fun setBackGroundColor(colorRes: Int) {
        // Both lookups target views in the frame; the button text takes the same color as the
        // background.
        findViewById<ScrollView>(R.id.root_View).setBackgroundColor(ContextCompat.getColor(context, colorRes))
        findViewById<AppCompatButton>(R.id.btnQrCodeError).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * view转成图片
     */
    override fun transViewToImage(): String {
        // Returns the saved path, or an empty string when either the snapshot or the save fails.
        val bitmap = transViewToBitmap()
        if (null != bitmap && bitmapSaveToImage(bitmap)) {
            return imagePath
        }
        return ""
    }

    override fun transViewToBitmap(): Bitmap? {
        // Snapshots root_View from the frame, not this outer ScrollView itself.
        return loadBitmapFromView(findViewById<ScrollView>(R.id.root_View))
    }

    /**
     * 将View转为Bitmap
     *
     */
    private fun loadBitmapFromView(view: View): Bitmap? {
        // Copies the drawing cache so the bitmap survives disabling the cache. Any exception is
        // logged and yields null.
        return try {
            view.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
            bitmap
        } catch (e: Exception) {
            log("sharePoster", e, "load bitmap from view error")
            null
        }
    }

    /**
     * 保存图片
     */
    public  fun bitmapSaveToImage(bitmap: Bitmap): Boolean {
        return try {
            // Fails early when external storage is not mounted; the exception is caught below and
            // turned into false.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                throw Exception("创建文件失败!");
            }

            // The file name is the current time in milliseconds, so two saves in the same
            // millisecond target the same file, which is deleted and created again.
            val pathUrl = "${context.externalCacheDir}/"
            val filePath = File(pathUrl)
            if (!filePath.exists()) {
                filePath.mkdir()
            }
            val file = File(pathUrl, "${Date().time}.png")
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            //Save bit mapa to specific storage
            val out = FileOutputStream(file)
            //write bitmap as PNG
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

            // imagePath is updated only after the stream has flushed and closed without error.
            out.flush();
            out.close();
            imagePath = file.absolutePath
            true
        } catch (e: Exception) {
            // Any failure leaves imagePath at its previous value and returns false.
            e.printStackTrace();
            false
        }
    }
}
