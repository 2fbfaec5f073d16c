/*
 * Represents one row of the Room table EventReport. Each row is a reported event tied to corp,
 * sales, customer and content ids, with source details, an event type and a nullable map of event
 * data.
 */
package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melrerel.mc.db.converters.EventReportEntityConverter

/**
 * With autoGenerate, Room treats the default rowId of 0 as unset and assigns a new id on insert;
 * the Map column is stored through the converter class named below.
 */
@Entity(tableName = "EventReport")
@TypeConverters(EventReportEntityConverter::class)
data class EventReportEntity(
    @PrimaryKey(autoGenerate = true) var rowId: Long = 0,
    var corp_id: String,
    var sales_id: String,
    var customer_open_id: String?,
    var customer_union_id: String?,
    var snapshot_id: String?,
    var content_id: String,
    var content_type: Int,
    var source: String,
    var source_type: Int,
    var source_title: String?,
    var is_first_look: Int,
    var event_type: Int,
    var event: Map<Int,Any>?,
    var nick_name: String?,
    var avatar: String?,
    var content_title: String,
    var sex: Int?,
    var loaction: String?,

)
