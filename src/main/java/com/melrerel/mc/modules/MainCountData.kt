/*
 * Holds nullable counts with matching rankings, each defaulting to zero.
 */
package com.melrerel.mc.modules

data class MainCountData(
    var pv: Int? = 0,
    var pvRanking: Int? = 0,
    var newClue: Int? = 0,
    var newClueRanking: Int? = 0,
    var newContact: Int? = 0,
    var newContactRanking: Int? = 0,
)
