package com.melrerel.module_common.extensions

import java.util.Calendar

/** Fields of a java.util.Calendar; month is 0-based as in Calendar.MONTH, hour is 0..23. */
val Calendar.year: Int get() = get(Calendar.YEAR)
val Calendar.month: Int get() = get(Calendar.MONTH)
val Calendar.dayOfMonth: Int get() = get(Calendar.DAY_OF_MONTH)
val Calendar.hour: Int get() = get(Calendar.HOUR_OF_DAY)
val Calendar.minute: Int get() = get(Calendar.MINUTE)

fun Calendar.year(): Int = year
fun Calendar.month(): Int = month
fun Calendar.dayOfMonth(): Int = dayOfMonth
fun Calendar.hour(): Int = hour
fun Calendar.minute(): Int = minute
fun Calendar.second(): Int = get(Calendar.SECOND)
