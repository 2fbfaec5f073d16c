package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A received IM message, kept so a second delivery of it is recognised.
 */
@Entity(tableName = "message")
data class RongMessageEntity(
    @PrimaryKey(autoGenerate = true)
    var rowId: Long,
    var messageId: Int,
    var targetId: String?,
    var sender: String?,
    var content: String?,
    var receivedTime: Long,
    var sentTime: Long
)
