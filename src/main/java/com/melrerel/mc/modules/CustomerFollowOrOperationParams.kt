/*
 * Request parameters for one page of follow or operation records, twenty per page by default. Only
 * id can be reassigned.
 */
package com.melrerel.mc.modules

data class CustomerFollowOrOperationParams (
        val customerId: String,
        val pageSize: Int = 20,
        val salesId: Long? = null,
        val followType: Int,
        val createTime: String? = null, // 分页条件
        var id: String? = null // 分页条件
)
