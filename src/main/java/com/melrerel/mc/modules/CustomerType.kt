package com.melrerel.mc.modules

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinals.
 */
enum class CustomerType {
    CLEW, // 线索
    CUSTOMER, // 客户
}
