/*
 * Gson reads JSON key is_leader into isLeader; missing keys keep the defaults.
 */
package com.melrerel.mc.modules

import com.google.gson.annotations.SerializedName

data class UserInfoEntity(@SerializedName("corpLogo") var corpLogo: String = "", @SerializedName("is_leader") var isLeader: Boolean = false, @SerializedName("visitingLogoUrl") var visitingLogoUrl: String? = "")
