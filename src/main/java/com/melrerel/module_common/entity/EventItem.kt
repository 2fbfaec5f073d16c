package com.melrerel.module_common.entity

/** A calendar event added by CalendarUtils: its row id, its reminder's row id, and what was written. */
data class EventItem(
    val eventId: Long,
    val reminderId: Long,
    val title: String,
    val description: String,
    val beginTime: Long,
    val endTime: Long
)
