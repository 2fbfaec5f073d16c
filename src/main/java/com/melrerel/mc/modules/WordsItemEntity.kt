package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson skips the constructor. Missing keys leave updateTime
 * 0 and Strings null.
 */
@Entity(tableName = "WordItem")
data class WordsItemEntity(
    @PrimaryKey(autoGenerate = true) var rowId: Long = 0,
    @SerializedName("content") var content: String,
    @SerializedName("cover") var cover: String,
    @SerializedName("id") var id: String,
    @SerializedName("index") var index: Int,
    @SerializedName("title") var title: String,
    @SerializedName("type") var type: Int,
    @SerializedName("url") var url: String,
    var updateTime: Long = System.currentTimeMillis(),
) {
    /** Id of the script (WordsEntity) the item belongs to; the local cache is looked up by it. */
    var parentId: String = ""
}
