/*
 * Two sort keys, TIMES and DURATION, with no data or logic.
 */
package com.melrerel.mc.ui.fragments

enum class SortType {
    TIMES, DURATION
}
