package com.melrerel.mc.modules

/**
 * Visitor ranking request: the date range and the ranking type.
 */
data class RequestVisitorRank(var start: String, var end: String, var type: Int)
