/*
 * Holds one automatic customer tag with its counts, score and parent tag, typed and selectable for
 * a multi-type list.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.modules.interfaces.ISelectedItem

/**
 * 客户自动标签记录
 */
data class CustomerAutoLabel(var tagId: String,
                             var tagName: String? = "",
                             var pv: Int = 0,
                             var scanTime: Long = 0L,
                             var totalScore: Int = 0,
                             var forward: Int = 0,
                             var ptagId: String?,
                             var ptagName: String?

) :ICustomerInfoMulti , ISelectedItem {
    /**
     * The view type is the AUTO_LABEL enum ordinal, so reordering that enum changes it.
     */
    override val itemType: Int
        get() = MultiItemAdapterType.AUTO_LABEL.ordinal
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    override var isSelected: Boolean = false
    var index: Int = 0
}
