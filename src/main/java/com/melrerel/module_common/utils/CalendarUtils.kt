/*
 * Writes events into the Android calendar provider. addCalendarEvent first finds the calendar for
 * the account name, creating it through a sync-adapter insert if needed. It then inserts the event
 * and after that an alert reminder that needs the new event id. An EventItem is returned only when
 * both inserts succeed. deleteEvent removes the event's reminders before the event row.
 * buildRRuleString builds a recurrence string that callers can pass as addCalendarEvent's rrule.
 */
package com.melrerel.module_common.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import com.melrerel.module_common.entity.EventItem
import java.util.Calendar
import java.util.TimeZone

/**
 * Calendars here are owned by account type "com.melrerel", and each event added gets one reminder.
 */
object CalendarUtils {

    /**
     * Plain provider URIs without sync-adapter parameters, used for the calendar query and for
     * event and reminder writes.
     */
    private const val calendars = "content://com.android.calendar/calendars"
    private const val events = "content://com.android.calendar/events"
    private const val reminders = "content://com.android.calendar/reminders"

    /**
     * 添加账户
     */
    fun addCalendarAccount(context: Context, name: String): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        // The internal NAME is fixed for every account, while the display name and owner follow
        // the name argument.
        value.put(CalendarContract.Calendars.NAME, "AIH")
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, name)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.melrerel")
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -9206951)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        // The calendar's time zone is the device default at creation time and is not updated
        // later.
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, name)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri: Uri = CalendarContract.Calendars.CONTENT_URI
        // Calendar rows can only be inserted as a sync adapter, which is why this URI carries
        // CALLER_IS_SYNCADAPTER together with the account name and type.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.melrerel")
            .build()
        // Returns the new row id parsed from the returned URI, or -1 when the insert returns null.
        return context.contentResolver.insert(calendarUri, value)?.let { ContentUris.parseId(it) } ?: -1L
    }

    /**
     * Returns an existing calendar id, or creates a calendar and queries again; -1 when creation
     * fails, and still -1 if the new row is not found by the re-query.
     */
    private fun checkOrAddCalendarAccount(context: Context, accountName: String): Int {
        var calendarId = checkCalendarAccount(context, accountName)
        if (calendarId >= 0) {
            return calendarId
        } else {
            val addCalendarAccount = addCalendarAccount(context, accountName)
            if (addCalendarAccount >= 0) {
                calendarId = checkCalendarAccount(context, accountName)
            } else {
                return -1
            }
        }
        return calendarId
    }

    /**
     * Matches on both account name and the fixed type and takes the first row's _ID. The Long id
     * is narrowed to Int. Returns -1 for a null or empty cursor.
     */
    private fun checkCalendarAccount(context: Context, accountName: String): Int {
        val cursor = context.contentResolver.query(
            Uri.parse(calendars), null,
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(accountName, "com.melrerel"), null
        )
        // use closes the cursor even on the early return and accepts a null cursor.
        cursor.use {
            return if (it != null && it.count > 0) {
                it.moveToFirst()
                val columnIndex = it.getColumnIndex(CalendarContract.Calendars._ID)
                it.getLong(columnIndex).toInt()
            } else {
                -1
            }
        }
    }

    fun addCalendarEvent(
        context: Context,
        title: String,
        description: String,
        beginTime: Long,
        endTime: Long,
        rrule: String?,
        accountName: String,
    ):EventItem? {
        // A negative id means no calendar is available, so nothing is inserted.
        val calId = checkOrAddCalendarAccount(context, accountName)
        if (calId < 0) {
            return null
        }
        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.CALENDAR_ID, calId)
        // Passing the value through Calendar leaves the millis unchanged: a beginTime of 1000
        // gives dtStart 1000.
        val mStartCalendar = Calendar.getInstance()
        mStartCalendar.timeInMillis = beginTime
        val dtStart = mStartCalendar.time.time
        mStartCalendar.timeInMillis = endTime
        val dtEnd = mStartCalendar.time.time
        values.put(CalendarContract.Events.DTSTART, dtStart)
        values.put(CalendarContract.Events.DTEND, dtEnd)
        // Set because a reminder is attached right after the event insert.
        values.put(CalendarContract.Events.HAS_ALARM, 1)
        val mTimeZone = TimeZone.getDefault()
        values.put(CalendarContract.Events.EVENT_TIMEZONE, mTimeZone.id)
        // A null rrule makes a one-off event.
        if (rrule != null) {
            values.put(CalendarContract.Events.RRULE, rrule)
        }
        // The event is inserted first because the reminder row needs its id.
        context.contentResolver.insert(Uri.parse(events), values)?.also { uri ->
            val id = ContentUris.parseId(uri)
            val eventValues = ContentValues()
            eventValues.put(CalendarContract.Reminders.EVENT_ID, id)
            // The reminder fires as an alert 10 minutes before the event start.
            eventValues.put(CalendarContract.Reminders.MINUTES, 10)
            eventValues.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )
            val insert = context.contentResolver.insert(Uri.parse(reminders), eventValues)
            // If the reminder insert fails, null is returned, but the event row already inserted
            // stays in the calendar.
            if (insert != null) {
                val reminderId=ContentUris.parseId(insert)
                return EventItem(id,reminderId,title,description,beginTime,endTime)
            }
        }
        return null
    }

    /**
     * Reminders for eventId are deleted first, even when the event delete then matches nothing.
     * The event is removed only if id, title, account name and account type all match. Returns the
     * number of event rows deleted, for example 0 when the title differs.
     */
    fun deleteEvent(context: Context, title: String,eventId:Long,accountName:String,accountType:String):Int{
        deleteReminder(context,eventId)
        // The newlines and spaces inside this selection are whitespace to SQL and do not change
        // the match.
        val selection="_id = ? AND \n                    title = ? AND \n                    account_name = ? AND \n                    account_type = ?"
        val selectionArgs:Array<String> = arrayOf(eventId.toString(), title,accountName,accountType)
        return context.contentResolver.delete(Uri.parse(events),selection,selectionArgs)
    }
    /**
     * Removes every reminder row of the event and returns how many were deleted.
     */
    private fun deleteReminder(context: Context,id:Long):Int{
        val delete = context.contentResolver.delete(
            Uri.parse(reminders),
            "${CalendarContract.Reminders.EVENT_ID} = ?", arrayOf(id.toString())
        )
        Log.i("deleteReminder","delete reminder $delete")
        return delete
    }

    /**
     * 生成 RRULE 字符串，WKST 固定为 MO
     * FREQ: 重复规则( YEARLY | MONTHLY | WEEKLY | DAILY | HOURLY | MINUTELY | SECONDLY )
     * by 和 byString 都不为空时追加 BYxxx=byString
     * until 按本地时区格式化为 yyyyMMddTHHmmss
     */
    fun buildRRuleString(
        freq: FREQ,
        by: BY? = null,
        byString: String? = null,
        until: Long? = null,
        count: Int? = null,
        interval: Int? = null,
    ): String {
        // Parts come in a fixed order: FREQ, WKST, BY, INTERVAL, COUNT, UNTIL, each ending in ';'.
        // For example, (WEEKLY, BYDAY, "MO,WE", count = 4) gives
        // "FREQ=WEEKLY;WKST=MO;BYDAY=MO,WE;COUNT=4;".
        val sBuilder = StringBuilder("FREQ=")
        sBuilder.append(freq.name)
        sBuilder.append(";")
        sBuilder.append("WKST=MO;")
        if (by != null && byString != null) {
            // The enum names already include the BY prefix, so the name is written directly as the
            // key.
            sBuilder.append(by.name)
            sBuilder.append("=")
            sBuilder.append(byString)
            sBuilder.append(";")
        }
        if (interval != null) {
            sBuilder.append("INTERVAL=")
            sBuilder.append(interval)
            sBuilder.append(";")
        }
        if (count != null) {
            sBuilder.append("COUNT=")
            sBuilder.append(count)
            sBuilder.append(";")
        }
        // UNTIL is written in local time, with no trailing Z.
        if (until != null) {
            val c = Calendar.getInstance(TimeZone.getDefault())
            c.timeInMillis = until
            // The colon is only a separator; the replace below turns it into the T between the
            // eight date digits and the six time digits.
            val utc = "yyyyMMdd:HHmmss"
            val date = DateUtils.format(c.time, utc)
            sBuilder.append("UNTIL=")
            sBuilder.append(date.replace(":", "T"))
            sBuilder.append(";")
        }
        return sBuilder.toString()
    }

    /**
     * RRULE 相关枚举
     */
    enum class FREQ {
        YEARLY,
        MONTHLY,
        WEEKLY,
        DAILY,
        HOURLY,
        MINUTELY,
        SECONDLY
    }

    /**
     * The names are emitted as rule keys, so they must keep the exact iCalendar spelling.
     */
    enum class BY {
        BYMONTH,
        BYDAY,
        BYYEARDAY,
        BYMONTHDAY,
        BYWEEKNO,
        BYSETPOS,
        BYSECOND
    }
}
