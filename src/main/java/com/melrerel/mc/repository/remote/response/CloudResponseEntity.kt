package com.melrerel.mc.repository.remote.response

/**
 * 使用泛型
 * 1，兼容有data与无data
 * 2，兼容data为对象与数组
 */
data class CloudResponseEntity<T>(
    val code: Int = -9999,

    var message: String = "",

    val data: T? = null,
)
