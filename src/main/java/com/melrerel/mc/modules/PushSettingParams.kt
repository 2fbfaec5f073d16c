/*
 * Carries an optional onoff map from integer keys to Boolean flags, null by default.
 */
package com.melrerel.mc.modules

data class PushSettingParams(val onoff: Map<Int, Boolean>? = null)
