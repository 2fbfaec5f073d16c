package com.melrerel.module_common.utils.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Crops the image to a centered circle and rings it with a borderWidth-dp border of borderColor. */
class GlideCircleWithBorder(context: Context, borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    private val borderPx = borderWidth * context.resources.displayMetrics.density

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = minOf(toTransform.width, toTransform.height)
        val left = (toTransform.width - size) / 2
        val top = (toTransform.height - size) / 2
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply { setTranslate(-left.toFloat(), -top.toFloat()) })
        }
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        if (borderPx > 0) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderPx
            }
            canvas.drawCircle(r, r, r - borderPx / 2, border)
        }
        return result
    }

    override fun equals(other: Any?) =
        other is GlideCircleWithBorder && other.borderPx == borderPx && other.borderColor == borderColor

    override fun hashCode() = (ID.hashCode() * 31 + borderPx.hashCode()) * 31 + borderColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$borderPx$borderColor".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.melrerel.module_common.utils.transform.GlideCircleWithBorder"
    }
}
