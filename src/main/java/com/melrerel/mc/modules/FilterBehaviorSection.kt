package com.melrerel.mc.modules

data class FilterBehaviorSection(val title: String) : IFilterMultiItem {
    override fun getItemType(): Int {
        // Section headers report SECTION's ordinal.
        return MultiItemAdapterType.SECTION.ordinal
    }
}
