/*
 * Mutable RGB triple of integer colour components named r, g and b.
 */
package com.melrerel.mc.modules

data class LineColors(
        var r: Int,
        var g: Int,
        var b: Int
)
