package com.melrerel.module_common.utils.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Center-crops the image to the target size, then rounds only its two bottom corners by radius pixels. */
class CenterCropBottomRoundCornerTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val r = radius.toFloat()
        return TransformationUtils.roundedCorners(pool, cropped, 0f, 0f, r, r)
    }

    override fun equals(other: Any?) = other is CenterCropBottomRoundCornerTransform && other.radius == radius

    override fun hashCode() = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.melrerel.module_common.utils.transform.CenterCropBottomRoundCornerTransform"
    }
}
