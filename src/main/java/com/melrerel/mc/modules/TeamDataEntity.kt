/*
 * Room entity for one row of the teamData table; with autoGenerate, a rowId of 0 lets Room assign
 * the key on insert.
 */
package com.melrerel.mc.modules

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "teamData")
data class TeamDataEntity(@PrimaryKey(autoGenerate = true) var rowId: Long, var id: String, var index: Int, var name: String?, var avatar: String? = "", var count: Int, var dataType: Int, var dateRegion: Int, @ColumnInfo(name = "companyID") var departmentId: Long)
