/*
 * Holds one visitor ranking row that Gson fills from JSON, with each property bound to its
 * same-named key.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

data class VisitorRankData(
    @SerializedName("avator") var avator: String,
    @SerializedName("scanTime") var scanTime: Long,
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: Int,
    @SerializedName("pv") var pv: Int,
    @SerializedName("customerId") var customerId: String,
)
