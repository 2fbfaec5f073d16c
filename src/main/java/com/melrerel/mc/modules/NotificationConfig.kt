/*
 * Gson-mapped holder of corpid, pushType, saleid and status; each JSON key equals its property
 * name, and every field has a default.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

data class NotificationConfig(
    @SerializedName("corpid")
    var corpid: String? = "",
    @SerializedName("pushType")
    var pushType: Int = 0,
    @SerializedName("saleid")
    var saleid: Long? = 0L,
    @SerializedName("status")
    var status: Boolean = false
)
