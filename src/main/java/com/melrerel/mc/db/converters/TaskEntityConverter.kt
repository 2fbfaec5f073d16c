/*
 * Room converters for task rows: booleans become "1" or "0", and lists of Int, Long and DeptMini
 * become Gson JSON arrays, each with a matching reader.
 */
package com.melrerel.mc.db.converters

import androidx.room.TypeConverter
import com.melrerel.mc.modules.DeptMini
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TaskEntityConverter {


    @TypeConverter
    fun stringToBoolean(string: String): Boolean {
        return "1" == string
    }

    @TypeConverter
    fun listToString(value: List<Int>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun stringToList(value: String): List<Int> {
        // Room picks a converter by its exact types, so Int and Long lists each need their own
        // pair; the typed TypeToken makes Gson build Int elements, so "[1,2]" gives [1, 2].
        val listType = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun listLToString(value: List<Long>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun stringToListL(value: String): List<Long> {
        val listType = object : TypeToken<List<Long>>() {}.type
        return Gson().fromJson(value, listType)
    }


    @TypeConverter
    fun stringToListDeptMini(value: String): List<DeptMini> {
        val listType = object : TypeToken<List<DeptMini>>() {}.type
        return Gson().fromJson(value, listType)
    }


    @TypeConverter
    fun ListDeptMiniToString(value: List<DeptMini>): String {
        return Gson().toJson(value)
    }


    @TypeConverter
    fun booleanToString(b: Boolean): String {
        // Pairs with stringToBoolean, where only "1" reads back as true.
        return if (b) "1" else "0"

    }
}
