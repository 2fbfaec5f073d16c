/*
 * Time-range filter row holding its start and end both as text and as Calendar, drawn with the
 * COMMON_ITEM_1 layout.
 */
package com.melrerel.mc.modules

import java.util.Calendar

data class FilterBehaviorTimeOption(
    var startTime: String,
    var endTime: String,
    var startDate: Calendar? = null,
    var endDate: Calendar? = null,
    var isSelected: Boolean = false
) :
    IFilterMultiItem {
    override val itemType: Int get() {
        return MultiItemAdapterType.COMMON_ITEM_1.ordinal
    }

    /**
     * Clears the selection and blanks both text times and both dates.
     */
    fun reset() {
        isSelected = false
        startTime = ""
        endTime = ""
        startDate = null
        endDate = null
    }
}
