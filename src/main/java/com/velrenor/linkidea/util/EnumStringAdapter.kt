/*
 * Base Gson adapter mapping an enum to a string, with subclasses supplying the case rule and the
 * name lookup. Both directions pass text through nameCase, so written names and read text share
 * one case. On read, JSON null, an unknown name or any thrown error yields readDefault.
 */
package com.velrenor.linkidea.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

abstract class EnumStringAdapter<T : Enum<T>>(val readDefault: T? = null) : TypeAdapter<T>() {

    override fun write(out: JsonWriter, value: T?) {
        out.value(nameCase(value?.name))
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return readDefault
        }
        return try {
            val enumText = nameCase(reader.nextString())
            valueOf(enumText!!)
        } catch (ex: Throwable) {
            readDefault
        }
    }

    private fun nameCase(name: String?): String? {
        return when {
            case > 0 -> name?.uppercase()
            case < 0 -> name?.lowercase()
            else -> name
        }
    }

    /**
     * 大小写转换；正数转大写，0不转换，负数转小写
     */
    abstract val case: Int

    abstract fun valueOf(name: String): T?
}
