/*
 * Room converters that store booleans as the text "1" or "0" and tag lists as a Gson JSON array,
 * each with a matching reader.
 */
package com.melrerel.mc.db.converters

import androidx.room.TypeConverter
import com.melrerel.mc.modules.TagEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FileEntityConverter {

    @TypeConverter
    fun stringToBoolean(string: String): Boolean {
        // Only the exact text "1" reads as true; "0", empty or any other text reads as false.
        return "1" == string
    }

    @TypeConverter
    fun tagEntityToString(tag: ArrayList<TagEntity>): String {
        return Gson().toJson(tag)
    }

    @TypeConverter
    fun stringToTagEntity(string: String): ArrayList<TagEntity> {
        val listType = object : TypeToken<ArrayList<TagEntity>>() {

        }.type
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun booleanToString(b: Boolean): String {
        return if (b) "1" else "0"

    }

}
