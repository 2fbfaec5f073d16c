/*
 * Serializable data holder for shared content: title, optional content and cover, salesName,
 * salesAvater, image list and fileType.
 */
package com.melrerel.mc.modules

import java.io.Serializable
import java.util.ArrayList

data class ShareContentEntity(
        var title: String,
        var content: String?,
        var cover: String?,
        var salesName: String,
        var salesAvater: String?,
        var imageList: ArrayList<String>?,
        var fileType: Int?
) : Serializable
