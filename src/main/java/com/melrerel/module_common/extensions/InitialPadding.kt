/*
 * Holds four padding values in left, top, right, bottom order.
 */
package com.melrerel.module_common.extensions

internal data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
