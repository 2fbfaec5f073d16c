package com.melrerel.mc.repository.local

//数据区间类型
internal enum class DateRegion {
    /**
     * Ordered from the shortest span, a single day, to the longest, thirty days.
     */
    DAY, //当天
    YESTERDAY,//昨天
    WEEK,//七天内
    MONTH //30天内
}
