/*
 * Holds one push-type on/off status for a corpid and saleId.
 */
package com.melrerel.mc.modules

data class PushSetting(
    val corpid: String,
    val saleId: Long,
    val pushType: Int,
    val status: Boolean
)
