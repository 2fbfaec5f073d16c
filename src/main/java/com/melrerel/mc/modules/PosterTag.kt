package com.melrerel.mc.modules

/**
 *Poster biaoqian
 */
data class PosterTag(
        var id: String,
        val label: String,
        val lableValue: String? = "",
        var parentLabel: String? = "")
