package com.melrerel.mc.modules

/**
 * Both the list and each element may be null, so check each.
 */
data class Relation(
    var links: ArrayList<LinkData?>?,
    var showHome: Boolean
)
