/*
 * A Moshi adapter that writes a Date as epoch milliseconds and reads it back the same way.
 */
package com.velrenor.linkidea.presenter.setting

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Date

class DateJsonAdapter {

    @ToJson
    fun toJson(date: Date) = date.time

    @FromJson
    fun fromJson(value: Long) = Date(value)
}
