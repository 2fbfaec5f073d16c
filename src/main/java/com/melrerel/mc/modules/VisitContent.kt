/*
 * Holds four optional text values that Gson reads from and writes to JSON keys of the same names.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so a JSON key that is absent leaves that field null.
 */
data class VisitContent(
    @SerializedName("glancing") var glancing: String?,
    @SerializedName("glanced") var glanced: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("clickEvent") var clickEvent: String?
)
