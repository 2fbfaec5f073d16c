/*
 * Holds one default or custom attribute of a contact or customer detail, with its value, options
 * and checked options, as a Serializable list item.
 */
package com.melrerel.mc.modules

import java.io.Serializable

/**
 * 联系人、客户详情自定义属性和默认字段对实体
 */
data class CustomerInfoField(
    val fieldId: Int = -1,
    val fieldName: String,
    var fieldValue: String?,
    val editAble: Boolean = true,
    val fieldType: Int,
    val decimals: Int = 0,
    val fieldOptions: MutableList<CustomerFieldOptions>? = null,
    var checkedOptions: MutableList<CustomerFieldOptions>? = null,
    var seq: Int = -1,
    var defaultId: Int?
) : ICustomerInfoMulti, Serializable {

    /**
     * Computed on each read from the enum ordinal, so reordering MultiItemAdapterType's constants
     * changes this value.
     */
    override val itemType: Int
        get() = MultiItemAdapterType.CUSTOMER_INFO.ordinal
}
