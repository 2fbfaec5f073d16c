package com.melrerel.mc.modules

/**
 * rowId defaults to 0, but contentId has no default and must always be supplied.
 */
data class TaskReportEntity(
    var rowId: Long = 0,
    var contentId: String
)
