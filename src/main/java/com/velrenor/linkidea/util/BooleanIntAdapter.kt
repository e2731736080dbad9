/*
 * Gson adapter storing a Boolean as a number: true writes 1 and false 0, and on read any non-zero
 * integer counts as true.
 */
package com.velrenor.linkidea.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class BooleanIntAdapter:TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean) {
        out.value(if (value) 1L else 0L)
    }

    override fun read(reader: JsonReader): Boolean {
        val hasNext = reader.hasNext()
        if (!hasNext) {
            return false
        }
        return reader.nextInt() != 0
    }
}
