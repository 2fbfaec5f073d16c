/*
 * Carries a media item's id, type, cover and url together.
 */
package com.melrerel.mc.modules

data class SimplemediaData(
    val id : Int,
    var type : Int,
    var cover : String,
    var url : String
)
