/*
 * Login result that Gson fills from JSON: company details, tokens, a sales id and profile fields.
 * Only isLeader reads a differently named key, is_leader.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

/**
 * Only avatar, name and visitingLogoUrl are declared nullable.
 */
data class LoginEntity(
    @SerializedName("corpLogo")
    var corpLogo: String = "",
    @SerializedName("corpName")
    var corpName: String = "",
    @SerializedName("corpid")
    var corpid: String = "",
    @SerializedName("is_leader")
    var isLeader: String = "",
    @SerializedName("refreshtoken")
    var refreshtoken: String = "",
    @SerializedName("salesId")
    var salesId: Long = 0,
    @SerializedName("token")
    var token: String = "",
    @SerializedName("avatar")
    var avatar: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("visitingLogoUrl")
    var visitingLogoUrl: String? = ""
)
