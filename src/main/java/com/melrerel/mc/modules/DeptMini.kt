/*
 * Holds a small department reference with a selection flag. Equality and hashing cover id, name
 * and parentId but leave out isSelected, so toggling selection keeps an item equal and its hash
 * unchanged.
 */
package com.melrerel.mc.modules

data class DeptMini(
    var id: Long? = 0L,
    var name: String? = "",
    var parentId: Long? = 0L,
    var isSelected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeptMini

        if (id != other.id) return false
        if (name != other.name) return false
        if (parentId != other.parentId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the combination built with the multiplier 31.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }
}
