/*
 * Turns JSON text into Gson trees and those trees into plain Kotlin maps and lists, and measures
 * text length with CJK characters counted as full width.
 */
package com.velrenor.linkidea.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.math.ceil

fun String.toJson() = gson.fromJson(this, JsonObject::class.java)

fun String.toJsonArr() = gson.fromJson(this, JsonArray::class.java)

fun JsonObject.toMap() = buildMap<String, Any> {
    this@toMap.entrySet().forEach {
        this[it.key] = (it.value.toNative() ?: return@forEach)
    }
}

fun JsonArray.toList() = buildList<Any> {
    this@toList.forEach {
        this.add(it.toNative() ?: return@forEach)
    }
}

/**
 * JSON null, and any other element kind, gives null, which toMap and toList skip, so {"a":null}
 * becomes an empty map.
 */
fun JsonElement.toNative(): Any? = when (this) {
    is JsonObject -> this.toMap()
    is JsonPrimitive -> if (this.isBoolean) asBoolean else if (this.isNumber)asNumber else asString
    is JsonArray -> this.toList()
    else -> null
}

/*
    字符串的长度，一个中文算一个，两个英文算一个
* */
fun String.getLength(): Double {
    var valueLength = 0.0
    val chinese = Regex("[\u4e00-\u9fa5]")
    // 获取字段值的长度，如果含中文字符，则每个中文字符长度为1，否则为0.5
    for (element: Char in this) {
        // 获取一个字符
        val temp = element.toString()
        valueLength += if (temp.matches(chinese)) { //判断是否为中文字符
            1.0
        } else {
            0.5
        }
    }
    // Rounding happens once at the end: "ab中" sums to 2.0, while "a中" sums to 1.5 and becomes 2.0.
    return ceil(valueLength)
}
