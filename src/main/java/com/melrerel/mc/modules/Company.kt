package com.melrerel.mc.modules

import java.io.Serializable

/**
 * 企业实体类
 *
 *
 */
data class Company(
        /**
         * 1单位，2个人
         */
        var flag: Int//1单位，2个人
): Serializable
