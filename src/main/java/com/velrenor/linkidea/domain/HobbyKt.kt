/*
 * Weekday reminder bit-mask helpers.
 */
@file:JvmName("HobbyKt")

package com.velrenor.linkidea.domain

val WeekDays = intArrayOf(2, 3, 4, 5, 6, 7, 1)

val WeekDaysString = arrayOf("一", "二", "三", "四", "五", "六", "日")

/**
 * Sunday (1) gives 64, Saturday (7) gives 1; everyDayByte is 127.
 */
val dayInWeekByte = { dayInWeek: Int -> 1 shl (7 - dayInWeek) }

val everyDayByte = WeekDays.fold(0) { op, i -> op or dayInWeekByte(i)}
