/*
 * Selectable filter entry with a name, type and tag id, drawn as a common item row.
 */
package com.melrerel.mc.modules

data class FilterBehaviorOption(
    val name: String,
    val type: Int,
    val tagId: Int,
    var isSelected: Boolean = false
) : IFilterMultiItem {
    override val itemType: Int get() {
        return MultiItemAdapterType.COMMON_ITEM.ordinal
    }
}
