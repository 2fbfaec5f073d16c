/*
 * Room converters that keep a Process list and a FinishStatus as Gson JSON text and rebuild them
 * when a row is read.
 */
package com.melrerel.mc.db.converters

import androidx.room.TypeConverter
import com.melrerel.mc.modules.FinishStatus
import com.melrerel.mc.modules.Process
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProcessConverter {
    @TypeConverter
    fun stringToProces(value: String): List<Process> {
        // The TypeToken carries the element type, so Gson builds Process objects instead of
        // generic maps.
        val listType = object : TypeToken<List<Process>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun proceToString(list: List<Process>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToProce(value: String): FinishStatus {
        return Gson().fromJson(value, FinishStatus::class.java)
    }

    @TypeConverter
    fun statusToString(status: FinishStatus): String {
        return Gson().toJson(status)
    }
}
