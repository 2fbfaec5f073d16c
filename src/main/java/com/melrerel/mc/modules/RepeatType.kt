package com.melrerel.mc.modules

/**
 * Repeat of a repeating task: every day (1), on week days (2) or on month days (3).
 */
enum class RepeatType(private val code: Int) : IType {
    SINGLE_DAY(1), REPEAT_WEEK(2), REPEAT_MONTH(3);

    override fun code() = code
}
