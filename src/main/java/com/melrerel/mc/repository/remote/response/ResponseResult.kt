/*
 * Wraps a call result as either nullable data or an exception.
 */
package com.melrerel.mc.repository.remote.response

/**
 * 自定义一个sealed class
 * 用来管理请求返回
 */
sealed class ResponseResult {
    data class Success<out T>(val data: T?) : ResponseResult()
    data class Error(val error: Exception) : ResponseResult()
}
