/*
 * Describes a configurable customer field together with its options and a selection flag. Equality
 * is by value over its scalar settings.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.modules.interfaces.ISelectedItem

class CustomerField(
        val id: String,
        val corpid: String,
        val fieldId: Int,
        val fieldName: String,
        val fieldType: Int,
        val defaultFieldId: Int?,
        val departmentId: Int,
        val enable: Boolean,
        val deletable: Boolean,
        val editable: Boolean,
        val seq: Int,
        val decimals: Int,
        val fieldOptsList: MutableList<CustomerFieldOptions>
) : ISelectedItem{
    /**
     * Selection is mutable state kept out of equals and hashCode, so toggling it never changes
     * equality or hash.
     */
    override var isSelected: Boolean = false
    /**
     * Compares corpid and every scalar setting, but not id, fieldOptsList or isSelected. Two
     * fields that differ only in id or options are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomerField

        if (corpid != other.corpid) return false
        if (fieldId != other.fieldId) return false
        if (fieldName != other.fieldName) return false
        if (fieldType != other.fieldType) return false
        if (defaultFieldId != other.defaultFieldId) return false
        if (departmentId != other.departmentId) return false
        if (enable != other.enable) return false
        if (deletable != other.deletable) return false
        if (editable != other.editable) return false
        if (seq != other.seq) return false
        if (decimals != other.decimals) return false

        return true
    }

    /**
     * Mixes in the same fields that equals compares, multiplying by 31 before each one, so equal
     * fields always share a hash. For example, corpid hash h and fieldId 5 give 31*h + 5 after the
     * second step.
     */
    override fun hashCode(): Int {
        var result = corpid.hashCode()
        result = 31 * result + fieldId
        result = 31 * result + fieldName.hashCode()
        result = 31 * result + fieldType
        // a null defaultFieldId contributes nothing to the hash
        defaultFieldId?.let { result = 31 * result + it }
        result = 31 * result + departmentId
        result = 31 * result + enable.hashCode()
        result = 31 * result + deletable.hashCode()
        result = 31 * result + editable.hashCode()
        result = 31 * result + seq
        result = 31 * result + decimals
        return result
    }
}
