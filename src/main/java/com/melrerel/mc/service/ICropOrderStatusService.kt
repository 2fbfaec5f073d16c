/*
 * Routed service that checks for stale order data and exposes an OrderStatus that may be null.
 */
package com.melrerel.mc.service

import com.melrerel.mc.modules.OrderStatus
import com.alibaba.android.arouter.facade.template.IProvider

interface ICropOrderStatusService : IProvider, IBaseService {


    val data: OrderStatus?

    /**
     * check stale data
     */
    suspend fun checkStaleDate()

}
