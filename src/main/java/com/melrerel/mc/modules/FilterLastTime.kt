package com.melrerel.mc.modules

import java.io.Serializable

/**
 * Custom last-visit range, "yyyy-MM-dd HH:mm:ss" at each end.
 */
data class FilterLastTime(var start: String? = null, var end: String? = null) : Serializable {
    fun isNull() = start.isNullOrBlank() && end.isNullOrBlank()
}
