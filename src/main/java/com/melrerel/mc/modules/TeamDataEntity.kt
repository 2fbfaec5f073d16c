package com.melrerel.mc.modules

/**
 * Only avatar has a default; every other field must be passed.
 */
data class TeamDataEntity(var rowId: Long, var id: String, var index: Int, var name: String?, var avatar: String? = "", var count: Int, var dataType: Int, var dateRegion: Int, var departmentId: Long)
