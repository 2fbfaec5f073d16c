/*
 * Describes one cached file for Room in table "file", with tags stored through FileEntityConverter
 * and parentId kept in column "dirId". Files order by upload time through compareTo, which parses
 * both uploadTime strings with one pattern and logs every comparison.
 */
package com.melrerel.mc.modules

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melrerel.mc.db.converters.FileEntityConverter

import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.DateUtils

import java.io.Serializable
import java.util.ArrayList

/**
 * rowId defaults to 0 so Room assigns the key on insert; expire sits outside the constructor, so
 * the data-class equals, hashCode, copy and toString ignore it.
 */
@Entity(tableName = "file")
@TypeConverters(FileEntityConverter::class)
data class FileEntity(
        @PrimaryKey(autoGenerate = true) var rowId: Long = 0,
        var metaInfoId: String,
        var fileName: String = "",
        var uploadTime: String = "",
        var uploadUserId: String = "",
        var fileSize: Long = 0,
        var shareCount: Int = 0,
        var newContact: Int = 0,
        var uv: Int = 0,
        var fileType: Int = 0,
        var corpid: String? = "",
        var coverImageUrl: String? = "",
        @ColumnInfo(name = "dirId") var parentId: String? = "",
        var tags: ArrayList<TagEntity>? = null
) : Serializable, Comparable<FileEntity> {
    /** When the row was cached (epoch ms); queryFilesByDirId keeps null or 0 rows always. */
    var expire: Long? = null

    /**
     * Both times must match "yyyy-MM-dd HH:mm:ss"; other is passed before this, swapping the usual
     * argument order.
     */
    override fun compareTo(other: FileEntity): Int {
        val int = DateUtils.compare(
            DateUtils.parse(other.uploadTime, "yyyy-MM-dd HH:mm:ss"),
            DateUtils.parse(this.uploadTime, "yyyy-MM-dd HH:mm:ss")
        )
        "tag_compare".log(
            "int=" + int + "  other=" + other.uploadTime + "  this=" + uploadTime + "  " + fileType
        )
        // The DateUtils result is returned unchanged; fileType is only logged.
        return int
    }
}
