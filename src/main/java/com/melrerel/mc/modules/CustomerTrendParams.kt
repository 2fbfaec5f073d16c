/*
 * Mutable holder of a required customer id, optional sales id, last share time and last event id,
 * and a page size of 20 by default.
 */
package com.melrerel.mc.modules

data class CustomerTrendParams(
    var customerId: String,
    var salesId: Long? = null,
    var lastShareTime: String? = null,
    var lastEventId: String? = null,
    var pageSize: Int = 20,
)
