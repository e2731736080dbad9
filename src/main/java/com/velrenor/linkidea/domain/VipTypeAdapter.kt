/*
 * Reads and writes a Vip for Gson as a JSON object with is_vip and expire fields, writing JSON
 * null for a null value and skipping any other keys on read.
 */
package com.velrenor.linkidea.domain

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class VipTypeAdapter: TypeAdapter<Vip>() {
    override fun write(out: JsonWriter, value: Vip?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.beginObject().name("is_vip").value(value.status).name("expire")
                .value(value.expiredTime).endObject()
        }
    }

    override fun read(reader: JsonReader): Vip {
        reader.beginObject()
        // A missing key keeps its default, so an empty object gives status 0 and expiry 0, which
        // isExpiredNow reports as expired.
        var status = 0
        var expiredTime = 0L
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "is_vip" -> status = reader.nextInt()
                "expire" -> expiredTime = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return Vip(status, expiredTime)
    }

}
