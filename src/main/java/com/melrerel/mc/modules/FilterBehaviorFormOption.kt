/*
 * Check-box row of the filter list, tracking only whether it's selected.
 */
package com.melrerel.mc.modules

data class FilterBehaviorFormOption(
    var isSelected: Boolean = false
) : IFilterMultiItem {
    override val itemType: Int get() {
        return MultiItemAdapterType.CHECK_BOX.ordinal
    }
}
