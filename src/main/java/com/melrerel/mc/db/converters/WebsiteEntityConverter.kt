/*
 * Saves a WebsiteContent in one Room text column as Gson JSON and parses it back when read.
 */
package com.melrerel.mc.db.converters

import androidx.room.TypeConverter
import com.melrerel.mc.modules.WebsiteContent
import com.google.gson.Gson

class WebsiteEntityConverter {
    @TypeConverter
    fun contentToString(data: WebsiteContent?): String? {
        return if (data == null) {
            null
        } else Gson().toJson(data)
    }

    @TypeConverter
    fun stringToContent(string: String): WebsiteContent? {
        // Empty text yields null instead of being handed to Gson.
        return if (string.isEmpty()) {
            null
        } else Gson().fromJson(string, WebsiteContent::class.java)
    }
}
