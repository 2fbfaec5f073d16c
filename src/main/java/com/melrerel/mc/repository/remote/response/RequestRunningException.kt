package com.melrerel.mc.repository.remote.response

/**
 * 自定义异常，描述请求中
 */
class RequestRunningException : Exception("request is running")
