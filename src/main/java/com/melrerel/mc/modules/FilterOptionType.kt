package com.melrerel.mc.modules

/**
 * Behaviour filter options. The first four codes are the tag types the server gives behaviour tags
 * (FilterBehaviorOption.type); the others are local events of the filter screen.
 */
enum class FilterOptionType(private val code: Int, private val title: String) : IType {
    VISIT_COUNT(1, "访问次数"),
    FORWARD(2, "转发次数"),
    VISIT_LONG(3, "访问时长"),
    LAST_VISIT_TIME(4, "最近访问时间"),
    FORM(5, "表单"),
    LAST_VISIT_TIME_RANGE_START(6, "最近访问时间"),
    LAST_VISIT_TIME_RANGE_END(7, "最近访问时间");

    override fun code() = code

    companion object {
        fun titleBy(code: Int) = values().firstOrNull { it.code == code }?.title ?: ""
    }
}
