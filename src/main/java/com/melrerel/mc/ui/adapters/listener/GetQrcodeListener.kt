package com.melrerel.mc.ui.adapters.listener

import android.graphics.Bitmap

/**
 * Receives a QR result code with a non-null bitmap, so implementers can use the image without a
 * null check.
 */
interface GetQrcodeListener {
    fun onQrResult(code: Int, bitmap: Bitmap)
}
