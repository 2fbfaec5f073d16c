/*
 * Carries id, corpid and salesId for a detail request. Equality compares all three fields, and
 * hashing combines them with the multiplier 31, which matches what a data class would generate.
 */
package com.melrerel.mc.modules

data class DetailRequestEntity(
    var id: String,
    var corpid: String,
    var salesId: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailRequestEntity) return false

        if (id != other.id) return false
        if (corpid != other.corpid) return false
        if (salesId != other.salesId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + corpid.hashCode()
        result = 31 * result + salesId.hashCode()
        return result
    }


}
