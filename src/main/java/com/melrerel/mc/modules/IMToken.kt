/*
 * Immutable data class with an Int code, a token string and a userId string, all non-null.
 */
package com.melrerel.mc.modules

data class IMToken(
    val code: Int,
    val token: String,
    val userId: String
)
