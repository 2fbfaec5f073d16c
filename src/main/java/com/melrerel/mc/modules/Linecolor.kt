/*
 * Same mutable RGB triple shape as LineColors, with r, g and b.
 */
package com.melrerel.mc.modules

data class Linecolor(
    var r: Int,
    var g: Int,
    var b: Int
)
