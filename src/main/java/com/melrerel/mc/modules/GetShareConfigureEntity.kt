/*
 * Immutable data class of nullable string identifiers plus two required flags, auth and
 * sharedBill; only id is var, so only it can be reassigned after construction.
 */
package com.melrerel.mc.modules

data class GetShareConfigureEntity(
    var id: Long,
    val corpid: String?,
    val appid: String?,
    val agentId: String?,
    val wechatSchema: String?,
    val appletAppid: String?,
    val appletOriginId: String?,
    val appletSecret: String?,
    val auth: Boolean,
    val sharedBill: Boolean,
)
