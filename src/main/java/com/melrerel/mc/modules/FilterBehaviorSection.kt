/*
 * Section header in the filter list, holding only its title text.
 */
package com.melrerel.mc.modules

data class FilterBehaviorSection(val title: String) : IFilterMultiItem {
    override val itemType: Int get() {
        return MultiItemAdapterType.SECTION.ordinal
    }
}
