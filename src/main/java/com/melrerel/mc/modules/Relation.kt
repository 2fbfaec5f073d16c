package com.melrerel.mc.modules

/**
 * The list may be null.
 */
data class Relation(
    var links: ArrayList<LinkData>?,
    var showHome: Boolean
)
