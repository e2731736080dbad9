/*
 * Writes a Date as epoch seconds, dropping milliseconds, and reads seconds back times 1000; with
 * no value left, read yields the current time.
 */
package com.velrenor.linkidea.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

class GsonDateAdapter : TypeAdapter<Date>() {

    override fun write(out: JsonWriter, value: Date) {
        out.value(value.time / 1000)
    }

    override fun read(reader: JsonReader): Date = if (reader.hasNext()) {
        Date(reader.nextLong() * 1000)
    } else Date()
}
