package com.melrerel.mc.modules

import java.io.Serializable

/**
 * Content of a moments material: text plus images (type "0"), one video (type "1") or nothing
 * (type "2"). hasQr asks for the card QR code on share; mode marks one share's snapshot.
 */
data class Medias(
    var text: String?,
    var type: String,
    var fileList: ArrayList<FileListEntity>?,
    var videoUrl: String?,
    var hasQr: Boolean,
    var mode: String? = null
) : Serializable
