/*
 * Stores a CardContent in one Room text column as Gson JSON and parses it back when a row is read.
 */
package com.melrerel.mc.db.converters

import androidx.room.TypeConverter
import com.melrerel.mc.modules.CardContent
import com.google.gson.Gson

class CardEntityConverter {
    @TypeConverter
    fun contentToString(data: CardContent?): String? {
        return if (data == null) {
            null
        } else Gson().toJson(data)
    }

    @TypeConverter
    fun stringToContent(string: String?): CardContent? {
        // Null or empty text yields null rather than being handed to Gson.
        return if (string.isNullOrEmpty()) {
            null
        } else Gson().fromJson(string, CardContent::class.java)
    }
}
