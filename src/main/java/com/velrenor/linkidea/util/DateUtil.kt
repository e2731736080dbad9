/*
 * Date extensions compute calendar-day and minute offsets by walking whole years, compare dates by
 * year, month, Monday-start week or day, and build zero-padded text. DateUtil snaps dates to day,
 * week and month bounds. Calendar-based helpers read fields through a new default-time-zone
 * Calendar per call. Date.sameWeek relies on DateUtil.getThisWeekMonday, and
 * DateUtil.getDayBetween calls back into the Date.minus operator.
 */
package com.velrenor.linkidea.util

import java.util.Calendar
import java.util.Date

/**
 * Shifts back by minute minutes; 60L widens the product to Long so large counts cannot overflow
 * Int.
 */
fun Date.minus(minute: Int):Date{
    return Date(this.time - minute * 60L * 1000)
}

/**
 * 返回自before 以来的天数time distance
 */
operator fun Date.minus(before: Date): Int{
    // Counts calendar days, not 24-hour spans: each full year from before's year up to this year
    // adds 365 or 366, then the day-of-year difference is added. For example, before on day 365 of
    // a non-leap year and this on day 2 of the next gives 365 + (2 - 365) = 2.
    val beforeCalendar:Calendar = Calendar.getInstance()
    beforeCalendar.time = before
    val calendar = Calendar.getInstance()
    calendar.time = this
    val lastDay = beforeCalendar[Calendar.DAY_OF_YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    var year1 = beforeCalendar[Calendar.YEAR]
    val year2: Int = calendar.get(Calendar.YEAR)
    return if (year1 == year2) { //同年
        day - lastDay
    } else {
        var timeDistance = 0
        while (year1 < year2) {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
            timeDistance += if (year1 % 4 == 0 && year1 % 100 != 0 || year1 % 400 == 0) { //闰年
                366 // 闰年
            } else {
                365 // 不是闰年
            }
            year1++
        }
        timeDistance + (day - lastDay)
    }
}

/**
 * 距离before的分钟数
 */
fun Date.minuteOffset(before: Date): Long{
    // The day part is computed as in minus(Date), then raw hour and minute differences are added
    // and seconds are ignored, so 23:50 to 00:10 the next day gives 1440 - 1380 - 40 = 20.
    val beforeCalendar:Calendar = Calendar.getInstance()
    beforeCalendar.time = before
    val calendar = Calendar.getInstance()
    calendar.time = this
    val lastDay = beforeCalendar[Calendar.DAY_OF_YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    var year1 = beforeCalendar[Calendar.YEAR]
    val year2: Int = calendar.get(Calendar.YEAR)
    var dayDiffernce = 0
    if (year1 == year2) { //同年
        dayDiffernce = day - lastDay
    } else {
        var timeDistance = 0
        while (year1 < year2) {
            timeDistance += if (year1 % 4 == 0 && year1 % 100 != 0 || year1 % 400 == 0) { //闰年
                366 // 闰年
            } else {
                365 // 不是闰年
            }
            year1++
        }
        dayDiffernce = timeDistance + (day - lastDay)
    }
    var hourDifference = calendar.get(Calendar.HOUR_OF_DAY) - beforeCalendar.get(Calendar.HOUR_OF_DAY)
    var minuteDifference = calendar.get(Calendar.MINUTE) - beforeCalendar.get(Calendar.MINUTE)
    val minuteDiff = dayDiffernce * 24 * 60 + hourDifference.times(60) + minuteDifference
    return minuteDiff.toLong()
}
/**
 * compare content's year to other
 */
fun Date.sameYear(other:Date): Boolean{
    val otherCalendar:Calendar = Calendar.getInstance()
    otherCalendar.time = other
    val calendar = Calendar.getInstance()
    calendar.time = this
    val year = otherCalendar.get(Calendar.YEAR)
    val yearNumber = calendar.get(Calendar.YEAR)
    return year == yearNumber
}

/**
 * compare content's month to other
 */
fun Date.sameMonth(other:Date): Boolean{
    val otherCalendar:Calendar = Calendar.getInstance()
    otherCalendar.time = other
    val calendar = Calendar.getInstance()
    calendar.time = this
    val year = otherCalendar.get(Calendar.YEAR)
    val yearNumber = calendar.get(Calendar.YEAR)
    // Year is checked first because MONTH values repeat every year.
    if (year != yearNumber)return false
    val month = otherCalendar.get(Calendar.MONTH)
    val monthNumber = calendar.get(Calendar.MONTH)
    return  month == monthNumber
}

/**
 * compare content's week to other
 */
fun Date.sameWeek(other:Date): Boolean{
    // Weeks run Monday to Sunday whatever the locale's first day of week, since both sides are
    // snapped to their Monday start.
    return DateUtil.getThisWeekMonday(other).time == DateUtil.getThisWeekMonday(this).time
}


/**
 * compare content's day to other
 */
fun Date.sameDay(other:Date): Boolean{

    val otherCalendar:Calendar = Calendar.getInstance()
    otherCalendar.time = other
    val calendar = Calendar.getInstance()
    calendar.time = this
    val year = otherCalendar.get(Calendar.YEAR)
    val yearNumber = calendar.get(Calendar.YEAR)
    if (year != yearNumber)return false
    val day = otherCalendar.get(Calendar.DAY_OF_YEAR)
    val dayNumber = calendar.get(Calendar.DAY_OF_YEAR)
    return  day == dayNumber
}

fun Date.isToday():Boolean{
    // Compares against the current instant on each call, in the default time zone.
    return sameDay(Date())
}

/**
 * Formats 24-hour time with both fields zero-padded to two digits.
 */
fun Date.toHHMM():String{
    val calendar = Calendar.getInstance()
    calendar.time = this
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    return StringBuilder().apply {
        if (hour<10){
            append('0')
        }
        append(hour)
        append(':')
        if (minute<10){
            append('0')
        }
        append(minute)
    }.toString()
}

fun Date.toYYYYMMDD(split: Char = '-'):String{
    val calendar = Calendar.getInstance()
    calendar.time = this
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, hence the +1.
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    return StringBuilder().apply {
        append(year)
        append(split)
        if (month<10){
            append('0')
        }
        append(month)
        append(split)
        if (day<10){
            append('0')
        }
        append(day)

    }.toString()
}

fun Date.toMMDD_HHMM():String{
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Names do not match contents: year holds the hour, month the minute, day the month and hour
    // the day of month, so the result reads MM-dd HH:mm.
    val year = calendar.get(Calendar.HOUR_OF_DAY)
    val month = calendar.get(Calendar.MINUTE)
    val day = calendar.get(Calendar.MONTH) + 1
    val hour = calendar.get(Calendar.DAY_OF_MONTH)
    return StringBuilder().apply {
        if (day<10){
            append('0')
        }
        append(day)
        append('-')
        if (hour<10){
            append('0')
        }
        append(hour)
        append(' ')
        if (year<10){
            append('0')
        }
        append(year)
        append(':')
        if (month<10){
            append('0')
        }
        append(month)

    }.toString()
}

/** Day, week and month boundaries in the default time zone; ends are the last millisecond of their day. */
object DateUtil {
    /**
     * JvmName keeps these property getters from clashing on the JVM with the getTodayStart and
     * getTodayEnd functions; each read builds a new Date from the current time.
     */
    @get:JvmName("todayStartValue") val todayStart: Date get() = getTodayStart()
    @get:JvmName("todayEndValue") val todayEnd: Date get() = getTodayEnd()

    fun getTodayStart(): Date = dayStart(Date())
    fun getTodayEnd(): Date = dayEnd(Date())

    fun getThisWeekMonday(date: Date): Date = dayStart(calendarOf(date).apply {
        // Example: a Wednesday has day-in-week 3, so it moves back 2 days; a Sunday, 7, moves back
        // 6.
        add(Calendar.DAY_OF_MONTH, 1 - getDayInWeek(date))
    }.time)

    fun getThisWeekSunday(date: Date): Date = dayEnd(calendarOf(date).apply {
        // Moves forward to the week's Sunday, e.g. 4 days from a Wednesday, then to 23:59:59.999.
        add(Calendar.DAY_OF_MONTH, 7 - getDayInWeek(date))
    }.time)

    fun getThisMonthFistDay(date: Date): Date = dayStart(calendarOf(date).apply { set(Calendar.DAY_OF_MONTH, 1) }.time)

    fun getThisMonthLastDay(date: Date): Date = dayEnd(calendarOf(date).apply {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }.time)

    /** Monday is 1, Sunday is 7. */
    fun getDayInWeek(date: Date): Int = (calendarOf(date)[Calendar.DAY_OF_WEEK] + 5) % 7 + 1

    /** Calendar days from [start] to [end]. */
    fun getDayBetween(start: Date, end: Date): Int = end.minus(start)
    /**
     * Only the calendars' instants are used, and they are re-read in the default zone.
     */
    fun getDayBetween(start: Calendar, end: Calendar): Int = getDayBetween(start.time, end.time)

    /** Whole months from [start]'s month to [end]'s month. */
    fun monthGap(start: Date, end: Date): Int {
        // Days are ignored and MONTH is zero-based, e.g. November (10) to February (1) of the next
        // year gives 12 + 1 - 10 = 3.
        val s = calendarOf(start)
        val e = calendarOf(end)
        return (e[Calendar.YEAR] - s[Calendar.YEAR]) * 12 + e[Calendar.MONTH] - s[Calendar.MONTH]
    }

    /**
     * Each call gets a fresh Calendar in the default time zone and locale, so helpers share no
     * mutable state.
     */
    private fun calendarOf(date: Date) = Calendar.getInstance().apply { time = date }

    fun dayStart(date: Date): Date = calendarOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    fun dayEnd(date: Date): Date = calendarOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
    }.time
}
