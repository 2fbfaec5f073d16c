/*
 * Plain data holder pairing an id with three Int image and color values.
 */
package com.melrerel.mc.modules

data class SharePosterEntity(
        var id : Int ,
        var imageRes: Int,
        var imageResBig: Int,
        var colorRes: Int
)
