/*
 * Lets Room keep an Int-keyed map of arbitrary values in one text column as Gson JSON.
 */
package com.melrerel.mc.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EventReportEntityConverter {
    @TypeConverter
    fun contentToString(data: Map<Int, Any>?): String? {
        return if (data == null) {
            null
        } else Gson().toJson(data)
    }

    @TypeConverter
    fun stringToContent(string: String?): Map<Int, Any>? {
        return if (string.isNullOrEmpty()) {
            null
        } else {
            // The TypeToken keeps the generic type, so JSON object keys such as "3" parse back
            // into Int.
            val type = object : TypeToken<Map<Int, Any>>() {

            }.type
            Gson().fromJson<Map<Int, Any>>(string, type)
        }
    }
}
