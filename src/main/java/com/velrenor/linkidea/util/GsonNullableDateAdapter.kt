/*
 * Null-aware form of the seconds-based date adapter: a null Date writes JSON null, and a JSON null
 * token is consumed and read back as null, which keeps the reader in step.
 */
package com.velrenor.linkidea.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

class GsonNullableDateAdapter : TypeAdapter<Date?>() {

    override fun write(out: JsonWriter, value: Date?) {
        out.value(value?.time?.div(1000))
    }

    override fun read(reader: JsonReader): Date? = if (reader.peek() == JsonToken.NULL) {
        reader.nextNull()
        null
    } else if (reader.hasNext()) {
        Date(reader.nextLong() * 1000)
    } else null
}
