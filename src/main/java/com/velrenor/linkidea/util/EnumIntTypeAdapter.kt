/*
 * Base Gson adapter mapping an enum to its ordinal. Write emits the ordinal, or JSON null for
 * null. Read returns the enum at that index from getEnums, falling back to readDefault for JSON
 * null and for negative or out-of-range numbers.
 */
package com.velrenor.linkidea.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

abstract class EnumIntTypeAdapter<T : Enum<T>>(val readDefault: T? = null)  : TypeAdapter<T>() {

    abstract fun getEnums(): Array<T>

    override fun write(out: JsonWriter, value: T?) {
        out.value(value?.ordinal)
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek()== JsonToken.NULL){
            reader.nextNull()
            return readDefault
        }
        val value = reader.nextInt()
        val enums = getEnums()
        return if (enums.size>value){
            if (value<0)readDefault else enums[value]
        }else{
            readDefault
        }
    }
}
