package com.melrerel.mc.modules

import java.io.Serializable

/**
 * The list may be null.
 */
data class Relation(
    var links: ArrayList<LinkData>?,
    var showHome: Boolean
) : Serializable
