/*
 * Constants and a data holder for app update details.
 */
package com.melrerel.mc.modules

const val UPDATE_TYPE_CUSTOM: String = "custom"
const val UPDATE_TYPE_COMMON: String = "common"
const val UPDATE_TYPE_PARTIAL: String = "partial"
const val UPDATE_IS_FORCE: Int = 1

/**
 * Omitting isForce sets it to UPDATE_IS_FORCE, which is 1, and every field may be null.
 */
data class UpdateVersion(var type: String?, var corpid: String?, var version: String?, var versionCode: Int?, var changeLog: String?, var packagePath: String?, var isForce: Int? = UPDATE_IS_FORCE)
