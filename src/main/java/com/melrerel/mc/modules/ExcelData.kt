/*
 * Holds nullable Long counters that Gson reads from JSON keys named like the properties.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor; Gson keeps 0 for absent
 * keys, but an explicit JSON null still yields null.
 */
data class ExcelData(
    @SerializedName("pv")
    var pv: Long? = 0,
    @SerializedName("uv")
    var uv: Long? = 0,
    @SerializedName("salesId")
    var salesId: Long? = 0,
    @SerializedName("forward")
    var forward: Long? = 0,
    @SerializedName("newClue")
    var newClue: Long? = 0,
    @SerializedName("newContact")
    var newContact: Long? = 0,
)
