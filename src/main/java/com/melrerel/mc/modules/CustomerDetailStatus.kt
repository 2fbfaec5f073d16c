package com.melrerel.mc.modules

/**
 * Description: 客户状态
 */
data class CustomerDetailStatus (
        /** 浏览次数 */
        val pv: Int = 0,
        /** 扫码时间 */
        val scanTime: Long = 0,
        /** 转发次数 */
        val forward: Int = 0
)
