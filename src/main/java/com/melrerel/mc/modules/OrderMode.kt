package com.melrerel.mc.modules

/**
 * 付费状态
 *
 * trial: 试用状态
 * purchase: 购买状态
 * unknown: 未知状态
 */
enum class OrderMode {
    // 试用状态
    trial,
    // 购买状态
    purchase,
    // 未知状态
    unknown
}
