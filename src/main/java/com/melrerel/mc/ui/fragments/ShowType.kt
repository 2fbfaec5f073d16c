/*
 * Two display modes, enterprise or personal, with no data or logic.
 */
package com.melrerel.mc.ui.fragments

enum class ShowType {
    SHOW_TYPE_ENTERPRISE,
    SHOW_TYPE_PERSONAL
}
