/*
 * Adds Hutool DateTime extensions that, above API level M, call Hutool's own offset, getField,
 * setField and dayOfWeek, and at M or below compute the same result with a java.util.Calendar in
 * the default time zone. Every getter except dayOfWeekEx reads through getFieldEx(Int). Month from
 * one, quarter, enums, AM/PM and weekend are derived from those reads. offsetEx and setFieldEx
 * write the Calendar's result back into this object when it is mutable, and otherwise into a
 * clone.
 */
package com.melrerel.module_common.extensions

import android.os.Build
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.Month
import cn.hutool.core.date.Quarter
import cn.hutool.core.date.Week
import cn.hutool.core.util.ObjectUtil
import java.util.Calendar

//-----------------------------------offset------------------------------------------------

//非24小时适配
fun DateTime.offsetEx(datePart: DateField, offset: Int): DateTime {
    // SDK_INT above M means API 24 or later, which takes Hutool's path; M and older take the
    // Calendar path.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        offset(datePart, offset)
    } else {
        // ERA is rejected before any calendar work, so only the fallback path throws
        // IllegalArgumentException here.
        if (DateField.ERA == datePart) {
            throw IllegalArgumentException("ERA is not support offset!")
        }

        //使用当前时区的日期为基准
        val calendar: Calendar = Calendar.getInstance()
        //初始化基准日期
        calendar.firstDayOfWeek = this.firstDayOfWeek.value
        //基准日期设置为当前日期
        calendar.time = this
        //偏移
        calendar.add(datePart.value, offset)
        // A mutable DateTime is changed in place and returned; an immutable one is cloned so the
        // caller's object keeps its old time. Calendar.add carries into larger fields, so adding 1
        // to DAY_OF_MONTH on 31 January yields 1 February.
        var result: DateTime = this

        if (!result.isMutable()) {
            result = ObjectUtil.clone(result)
        }

        result.time = calendar.timeInMillis
        result
    }
}


//---------------------------------Get------------------------------------------------------

/**
 * 非24小时兼容，返回当前是星期几
 *
 * @return 星期几
 */
fun DateTime.dayOfWeekEx(): Int {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        dayOfWeek()
    } else {
        //使用当前时区里的日历工具类来获得对应的值
        val calendar: Calendar = Calendar.getInstance()
        //初始化为当前日期
        calendar.timeInMillis = calendar.time.time
        // DAY_OF_WEEK comes back as a Calendar constant, 1 for Sunday to 7 for Saturday, whatever
        // firstDayOfWeek is.
        calendar.firstDayOfWeek = this.firstDayOfWeek.value
        //当前日期设置为基准日期
        calendar.time = this
        //获取当前日期子字段对应的值
        calendar.get(DateField.DAY_OF_WEEK.value)
    }
}

//DateField扩展
fun DateTime.getFieldEx(field: DateField): Int {
    // Converts the enum to its Calendar field constant so both overloads share one path.
    return getFieldEx(field.value)
}

//非24小时兼容，返回指定字段的值
fun DateTime.getFieldEx(field: Int): Int {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        getField(field)
    } else {
        //使用当前时区里的日历工具类来获得对应的值
        val calendar: Calendar = Calendar.getInstance()
        //初始化为当前日期
        calendar.timeInMillis = calendar.time.time
        // firstDayOfWeek is copied so that week fields such as WEEK_OF_YEAR and WEEK_OF_MONTH
        // follow this DateTime's setting rather than the locale default.
        calendar.firstDayOfWeek = this.firstDayOfWeek.value
        //把当前日期设置为基准日期
        calendar.time = this
        //获取当前日期子字段对应的值
        calendar.get(field)
    }
}

/**
 * 设置日期
 */
fun DateTime.setFieldEx(field: DateField, value: Int): DateTime {
    return setFieldEx(field.value, value)
}

/**
 * 非24小时兼容，设置日期
 */
fun DateTime.setFieldEx(field: Int, value: Int): DateTime {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        setField(field, value)
    } else {
        //使用当前时区的日历工具类获得对应的值，使用基准日期
        val calendar: Calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = this.firstDayOfWeek.value
        //把当前日期设置为基准日期
        calendar.time = this
        // The Calendar from getInstance is lenient, so out-of-range values roll over when the time
        // is read back: DAY_OF_MONTH 32 in January becomes 1 February.
        calendar.set(field, value)
        var result: DateTime = (this)
        if (!result.isMutable()) {
            //如果不可变对象，则复制
            result = ObjectUtil.clone(result)
        }
        result.time = calendar.timeInMillis
        result
    }
}


/**
 * 获取年
 */
fun DateTime.yearEx(): Int {
    return getFieldEx(DateField.YEAR)
}

/**
 * 获取月，从0开始
 */
fun DateTime.monthEx(): Int {
    return getFieldEx(DateField.MONTH)
}

/**
 * 获取月，从1开始
 */
fun DateTime.monthStartFromOneEx(): Int {
    // monthEx is 0-based, like Calendar.JANUARY = 0, so adding 1 gives 1 to 12.
    return monthEx() + 1
}

/**
 * 获取月，使用枚举表示
 */
fun DateTime.monthEnumEx(): Month {
    // Month.of receives the 0-based Calendar month value unchanged.
    return Month.of(monthEx())
}

/**
 * 获取季度，从1开始
 */
fun DateTime.quarterEx(): Int {
    // Integer division groups three months per quarter. Months 0 to 2 give 1; August, which is 7,
    // gives 7 / 3 + 1 = 3.
    return monthEx() / 3 + 1
}

/**
 * 获取季度枚举
 */
fun DateTime.quarterEnumEx(): Quarter {
    return Quarter.of(quarterEx())
}

/**
 * 获取当前日期为一年中的第几周
 */
fun DateTime.weekOfYearEx(): Int {
    return getFieldEx(DateField.WEEK_OF_YEAR)
}

/**
 * 获取当前日期为所在月的第几周
 */
fun DateTime.weekOfMonthEx(): Int {
    return getFieldEx(DateField.WEEK_OF_MONTH)
}

/**
 * 获取日期对应这个月的第几天
 */
fun DateTime.dayOfMonthEx(): Int {
    return getFieldEx(DateField.DAY_OF_MONTH)
}

/**
 * 获取日期为所在月份第几个星期几，例如--2018年3月2日，为3月的第一个周五，则返回1
 */
fun DateTime.dayOfWeekInMonthEx(): Int {
    return getFieldEx(DateField.DAY_OF_WEEK_IN_MONTH)
}

/**
 * 获取星期枚举，此方法返回类中Week，而非Calendar中的Week
 */
fun DateTime.dayOfWeekEnumEx(): Week {
    // Week.of receives the Calendar numbering from dayOfWeekEx, where 1 is Sunday.
    return Week.of(dayOfWeekEx())
}

/**
 *  获取日期中的小时数部分
 *
 *  @param is24HourClock 当为true时，返回24小时的小时表示，否则返回12小时的小时表示
 */
fun DateTime.hourEx(is24HourClock: Boolean = true): Int {
    // At 15:00 this returns 15 for HOUR_OF_DAY and 3 for HOUR. HOUR runs from 0 to 11.
    return getFieldEx(if (is24HourClock) DateField.HOUR_OF_DAY else DateField.HOUR)
}

/**
 * 获取日期中的分钟数部分
 */
fun DateTime.minuteEx(): Int {
    return getFieldEx(DateField.MINUTE)
}

/**
 * 获取日期中的秒数部分
 */
fun DateTime.second(): Int {
    return getFieldEx(DateField.SECOND)
}

/**
 * 获取日期中的毫秒数部分
 */
fun DateTime.millsecondEx(): Int {
    return getFieldEx(DateField.MILLISECOND)
}

/**
 * 是否为上午
 */
fun DateTime.isAMEx(): Boolean {
    // AM_PM is 0 (Calendar.AM) or 1 (Calendar.PM), so isAMEx and isPMEx are always opposites.
    return getFieldEx(DateField.AM_PM) == 0
}

/**
 * 是否为下午
 */
fun DateTime.isPMEx(): Boolean {
    return Calendar.PM == getFieldEx(DateField.AM_PM)
}

/**
 * 是否为周末（周六或周日）
 */
fun DateTime.isWeekendEx(): Boolean {
    val dayOfWeek: Int = dayOfWeekEx()
    // Compares against Calendar constants, so SATURDAY is 7 and SUNDAY is 1.
    return (Calendar.SATURDAY == dayOfWeek || Calendar.SUNDAY == dayOfWeek)
}
