/*
 * Time string with three nullable counts, each defaulting to zero.
 */
package com.melrerel.mc.modules

data class MasterDataIncreaseEntity(
    var time: String?,
    var uv: Int? = 0,
    var newClue: Int? = 0,
    var newContact: Int? = 0
)
