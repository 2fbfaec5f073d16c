package com.melrerel.module_common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class ImageCreator {

    /** QR code images drawn with ZXing. Every method returns null for blank content or a bad size. */
    class QRGenerator {

        /** A 400×400 black-on-white code of content, error correction "H", one-module margin. */
        fun createQRCodeBitmap(content: String?): Bitmap? =
            createQRCodeBitmap(content, 400, 400, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2f)

        /**
         * A width×height code of content. characterSet names the text encoding, errorCorrection is
         * "L", "M", "Q" or "H", margin is the quiet zone in modules. When logo is given it is drawn
         * in the middle, logoPercent (0..1) of the code's width.
         */
        fun createQRCodeBitmap(
            content: String?, width: Int, height: Int, characterSet: String?, errorCorrection: String?,
            margin: String?, colorBlack: Int, colorWhite: Int, logo: Bitmap?, logoPercent: Float
        ): Bitmap? {
            val matrix = encode(content, width, height, characterSet, errorCorrection, margin) ?: return null
            return addLogo(render(matrix, 0, 0, matrix.width, matrix.height, matrix.width, matrix.height, colorBlack, colorWhite), logo, logoPercent)
        }

        /**
         * As createQRCodeBitmap, but the white border ZXing adds around the modules is cut away, so
         * the modules (plus margin modules of quiet zone) fill the whole width×height.
         */
        fun createQRCodeBitmapDeleteBorder(
            content: String?, width: Int, height: Int, characterSet: String?, errorCorrection: String?,
            margin: String?, colorBlack: Int, colorWhite: Int, logo: Bitmap?, logoPercent: Float
        ): Bitmap? {
            if (width <= 0 || height <= 0) return null
            val matrix = encode(content, 0, 0, characterSet, errorCorrection, "0") ?: return null
            val rect = matrix.enclosingRectangle ?: return null
            val quiet = margin?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val bitmap = render(
                matrix, rect[0] - quiet, rect[1] - quiet, rect[2] + 2 * quiet, rect[3] + 2 * quiet,
                width, height, colorBlack, colorWhite
            )
            return addLogo(bitmap, logo, logoPercent)
        }

        private fun encode(
            content: String?, width: Int, height: Int, characterSet: String?, errorCorrection: String?, margin: String?
        ): BitMatrix? {
            if (content.isNullOrBlank() || width < 0 || height < 0) return null
            return try {
                val hints = HashMap<EncodeHintType, Any>()
                if (!characterSet.isNullOrBlank()) hints[EncodeHintType.CHARACTER_SET] = characterSet
                if (!errorCorrection.isNullOrBlank()) hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.valueOf(errorCorrection)
                if (!margin.isNullOrBlank()) hints[EncodeHintType.MARGIN] = margin
                QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** Draws the matrix window (x, y, w, h in modules; outside the matrix is white) scaled to outW×outH. */
        private fun render(
            matrix: BitMatrix, x: Int, y: Int, w: Int, h: Int, outW: Int, outH: Int, black: Int, white: Int
        ): Bitmap {
            val pixels = IntArray(outW * outH)
            for (py in 0 until outH) {
                val my = y + py * h / outH
                for (px in 0 until outW) {
                    val mx = x + px * w / outW
                    val on = mx in 0 until matrix.width && my in 0 until matrix.height && matrix[mx, my]
                    pixels[py * outW + px] = if (on) black else white
                }
            }
            return Bitmap.createBitmap(pixels, outW, outH, Bitmap.Config.ARGB_8888)
        }

        private fun addLogo(src: Bitmap, logo: Bitmap?, logoPercent: Float): Bitmap {
            if (logo == null || logoPercent <= 0f || logoPercent > 1f) return src
            val result = src.copy(Bitmap.Config.ARGB_8888, true)
            val size = src.width * logoPercent
            val left = (src.width - size) / 2
            val top = (src.height - size * logo.height / logo.width) / 2
            Canvas(result).drawBitmap(logo, null, RectF(left, top, left + size, top + size * logo.height / logo.width), null)
            return result
        }
    }
}
