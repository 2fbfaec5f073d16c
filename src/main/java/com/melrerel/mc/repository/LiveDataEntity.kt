package com.melrerel.mc.repository

import com.melrerel.mc.modules.Errors

//自定义LiveData实体类
data class LiveDataEntity<T>(
        var code: Errors,
        var data: T
)
