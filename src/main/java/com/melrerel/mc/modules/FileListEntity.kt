package com.melrerel.mc.modules

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.Serializable

/** One item of a material's fileList; type "file" marks a plain file, showQr "1" asks for the card QR code on it. */
data class FileListEntity(
        var type: String?,
        var url: String,
        var showQr: String? = null
):Serializable {
        constructor(url: String) : this(null, url)

        /** The picture at url, loaded on the calling (background) thread; null when it can't be loaded. */
        fun getLoadBitmap(context: Context): Bitmap? {
                val target = Glide.with(context).asBitmap().load(url).submit()
                return try { target.get().let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) } } catch (e: Exception) { null } finally { Glide.with(context).clear(target) }
        }
}
