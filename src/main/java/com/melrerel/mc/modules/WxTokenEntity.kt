/*
 * Holds an access-token response: the token, its lifetime, an error code that defaults to 0, and a
 * message.
 */
package com.melrerel.mc.modules

data class WxTokenEntity(
    var access_token: String,
    var expires_in: Long,
    var errcode: Int = 0,
    var errmsg: String
)
