package com.melrerel.module_common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the bitmap to path (PNG when the path ends in .png, else JPEG at quality 100), creating
 * the parent folders. True only when the file was written.
 */
fun Bitmap.saveBitmap(path: String): Boolean {
    return try {
        val file = File(path)
        file.parentFile?.mkdirs()
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { compress(format, 100, it) }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

@JvmName("saveBitmapTo")
fun saveBitmap(bitmap: Bitmap?, path: String): Boolean = bitmap?.saveBitmap(path) ?: false

/**
 * A copy of the receiver with qr drawn in its bottom-right corner, 12dp in from both edges (the
 * margin shrinks to fit a small picture). Null when the copy can't be made.
 */
fun Context.mergeBitmap(background: Bitmap, qr: Bitmap): Bitmap? {
    return try {
        val result = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(background, 0f, 0f, null)
        val margin = minOf(
            12 * resources.displayMetrics.density,
            ((background.width - qr.width) / 2).coerceAtLeast(0).toFloat(),
            ((background.height - qr.height) / 2).coerceAtLeast(0).toFloat()
        )
        canvas.drawBitmap(qr, background.width - qr.width - margin, background.height - qr.height - margin, null)
        result
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

@JvmName("mergeBitmapWith")
fun mergeBitmap(context: Context, background: Bitmap, qr: Bitmap): Bitmap? = context.mergeBitmap(background, qr)

/**
 * bitmap centred on a white width×height canvas (WeChat link thumbnails have a fixed size): a
 * larger bitmap is cropped evenly on both sides, a smaller one padded. Null when the canvas can't
 * be made.
 */
fun mergeBitmap(context: Context, bitmap: Bitmap, width: Int, height: Int): Bitmap? {
    return try {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(android.graphics.Color.WHITE)
        canvas.drawBitmap(bitmap, (width - bitmap.width) / 2f, (height - bitmap.height) / 2f, null)
        result
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/** The receiver turned clockwise by degree; null for a null receiver. */
fun Bitmap?.rotateBitmap(degree: Float): Bitmap? {
    if (this == null) return null
    if (degree % 360f == 0f) return this
    val matrix = Matrix().apply { postRotate(degree) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

@JvmName("rotateBitmapBy")
fun rotateBitmap(bitmap: Bitmap?, degree: Float): Bitmap? = bitmap.rotateBitmap(degree)

/** Camera frames: the back camera's are turned 90°, the front camera's 270°. */
fun Bitmap?.rotateBitmap(isBackCamera: Boolean): Bitmap? = rotateBitmap(if (isBackCamera) 90f else 270f)

/** Scales the receiver down to at most 750 px wide and writes it to file as JPEG quality 80. */
fun Bitmap.sizeCompress(file: File) {
    val scaled = if (width > 750) Bitmap.createScaledBitmap(this, 750, height * 750 / width, true) else this
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    if (scaled !== this) scaled.recycle()
}

/** PNG bytes of bmp (WeChat thumbnails); recycles bmp when needRecycle. */
fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
    val output = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) bmp.recycle()
    return output.toByteArray()
}

/**
 * The MediaStore content uri of an image file: the existing row when the file is indexed, else a
 * new row for it. Null when neither works.
 */
fun Context.getImageContentUri(file: File): Uri? {
    val path = file.absolutePath
    contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
        MediaStore.Images.Media.DATA + "=? ", arrayOf(path), null
    )?.use {
        if (it.moveToFirst()) {
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
        }
    }
    if (!file.exists()) return null
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DATA, path)
    return try {
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@JvmName("getImageContentUriOf")
fun getImageContentUri(context: Context, file: File): Uri? = context.getImageContentUri(file)

fun Fragment.getImageContentUri(file: File): Uri? = requireContext().getImageContentUri(file)

/** A file:// uri of the receiver. */
fun File.createUri(): Uri = Uri.fromFile(this)
