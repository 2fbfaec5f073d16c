/*
 * Defines five network type constants, whose ordinals follow declaration order starting with AUTO.
 */
package com.melrerel.module_common.utils

enum class NetType {
    AUTO,
    WIFI,
    CMNET,
    CMWAP,
    NONE
}
