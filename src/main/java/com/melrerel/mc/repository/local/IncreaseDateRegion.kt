package com.melrerel.mc.repository.local

//增量数据区间类型
enum class IncreaseDateRegion {
    /**
     * Unlike DateRegion this is public and offers only day and month.
     */
    DAY, //日
    MONTH //月
}
