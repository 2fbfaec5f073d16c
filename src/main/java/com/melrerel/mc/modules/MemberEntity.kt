package com.melrerel.mc.modules

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A member (user) of a department, as listed under DepartmentEntity.users and kept in table member.
 */
@Entity(tableName = "member")
data class MemberEntity(
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0L,
    var corpid: String? = "",
    var departmentId: Long? = null,
    var departmentName: String? = null,
    var status: Int = 1,
    @SerializedName("id") @ColumnInfo(name = "memberId")
    var id: Long = 0L,
    var memberLevel: Long = 0L,
    var ordering: String? = null,
    var name: String = "",
    var userId: String? = null,
    var avatar: String? = null,
    var isSelected: Boolean = false
) : SearchItem() {

    /** Same member when the ids match, whatever the selection. */
    override fun equals(other: Any?) = other is MemberEntity && other.id == id

    override fun hashCode() = id.hashCode()
}
