/*
 * Holds a file's metadata id, type, name, image list, cover image id, tags and enabled flag.
 */
package com.melrerel.mc.modules

data class FileDetailEntity(
        var metaInfoId:String,
        var fileType:Int,
        var fileName:String? = "",
        var images:ArrayList<String>?,
        var coverImageFileId:String? = "",
        var tags:ArrayList<TagEntity>,
        var enabled:Boolean
)
