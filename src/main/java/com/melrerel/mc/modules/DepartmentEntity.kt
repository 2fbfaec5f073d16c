package com.melrerel.mc.modules

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "department", indices = [Index(value = ["departmentId"], unique = true)])
data class DepartmentEntity(
    @PrimaryKey(autoGenerate = true) var rowId: Long = 0L,
    @SerializedName("children")
    @Ignore
    var children: List<DepartmentEntity>? = null,

    @SerializedName("corpid")
    var corpid: String? = "",

    @SerializedName("deleted")
    var deleted: Int? = -1,

    @SerializedName("has_auth")
    var hasAuth: Int? = -1,

    @SerializedName("id")
    @ColumnInfo(name = "departmentId")
    var id: Long = 0L,
    @SerializedName("level")
    var level: String? = "",

    @SerializedName("name")
    @ColumnInfo(name = "departmentName")
    var name: String = "",

    @SerializedName("order")
    @ColumnInfo(name = "ordering")
    var order: Int = -1,

    @SerializedName("parent_id")
    @ColumnInfo(name = "superior")
    var parentId: Long = -1L,

    @SerializedName("users")
    @Ignore
    var users: List<MemberEntity>? = null,

    var isSelected: Boolean = false, // 用于记录是否被选中
    @SerializedName("memberCount")
    var memberCount: Int = 0, // 用于记录员工数量
    @SerializedName("memberIds")
    var memberIds: String = "",
    var selectedCount: Int = 0,
    @SerializedName("hasChild")
    var hasChild: Boolean = false,

    ) : SearchItem() {

    /**
     * Only id decides equality, so rowId, name, isSelected and the counts may differ between
     * copies that compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DepartmentEntity

        if (id != other.id) return false

        return true
    }

    /**
     * Keeps the low 32 bits of id, so ids 1 and 4294967297 share hash 1; this is allowed because
     * equals still tells them apart.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

}
