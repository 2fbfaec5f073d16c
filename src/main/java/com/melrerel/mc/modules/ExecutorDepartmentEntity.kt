package com.melrerel.mc.modules

data class ExecutorDepartmentEntity(
    var id:Long, var name: String = "",
    var parentId: Long? = -1,
    var hasChild: Boolean = false,
    var hasAuthority: Boolean = false
) {
    /**
     * Equality compares id only. Entries that differ in name, parentId or flags still count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExecutorDepartmentEntity

        if (id != other.id) return false

        return true
    }

    // Equality is by id only, so the hash must depend on id only
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
