package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * rowId defaults to 0, but contentId has no default and must always be supplied.
 */
@Entity(tableName = "TaskReport")
data class TaskReportEntity(
    @PrimaryKey(autoGenerate = true) var rowId: Long = 0,
    var contentId: String
)
