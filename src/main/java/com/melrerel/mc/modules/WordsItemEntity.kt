package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson skips the constructor. Missing keys leave updateTime
 * 0 and Strings null.
 */
data class WordsItemEntity(
    var rowId: Long = 0,
    @SerializedName("content") var content: String,
    @SerializedName("cover") var cover: String,
    @SerializedName("id") var id: String,
    @SerializedName("index") var index: Int,
    @SerializedName("title") var title: String,
    @SerializedName("type") var type: Int,
    @SerializedName("url") var url: String,
    var updateTime: Long = System.currentTimeMillis(),
)
