/*
 * Holds a script node that Gson reads from JSON and Room stores in table word, keyed by a
 * generated rowId rather than the server id.
 */
package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * children is ignored by Room, so nested nodes exist only after parsing JSON, not after loading
 * rows.
 */
@Entity(tableName = "word")
data class WordsEntity(
    @PrimaryKey(autoGenerate = true) var rowId: Long = 0,
    @Ignore @SerializedName("children") var children: List<WordsEntity>? = null,
    @SerializedName("content") var content: String = "",
    @SerializedName("createTimestamp") var createTimestamp: Long = System.currentTimeMillis(),
    @SerializedName("id") var id: String = "",
    @SerializedName("item") var item: String = "",
    @SerializedName("parentId") var parentId: String = "",
    @SerializedName("talkType") var talkType: Int = 0,
    @SerializedName("title") var title: String = "",
    var subFolder: Int = 0,
    var subFile: Int = 0,
)
