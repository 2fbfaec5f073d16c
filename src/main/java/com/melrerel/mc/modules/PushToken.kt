/*
 * Pairs an integer type with a device number string for push.
 */
package com.melrerel.mc.modules

data class PushToken(val type: Int, val deviceNum: String)
