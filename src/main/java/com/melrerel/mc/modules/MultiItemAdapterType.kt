package com.melrerel.mc.modules

/**
 * Item view types of the multi-item adapters; the ordinal is the view type.
 */
enum class MultiItemAdapterType {
    SECTION, SUB_SECTION_0, SUB_SECTION_1, CUSTOMER_INFO, LABEL, LABEL_ADD, AUTO_LABEL, SEPARATOR, CHECK_BOX, COMMON_ITEM, COMMON_ITEM_1
}
