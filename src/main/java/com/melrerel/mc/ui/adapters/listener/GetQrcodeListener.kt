package com.melrerel.mc.ui.adapters.listener

import android.graphics.Bitmap

/**
 * Receives a QR result code with the bitmap, which is null when the code could not be fetched.
 */
interface GetQrcodeListener {
    fun onQrResult(code: Int, bitmap: Bitmap?)
}
