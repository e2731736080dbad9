/*
 * Holds the order fields from the backend and turns them into the order string passed to PayTask.
 */
package com.velrenor.linkidea.util.pay

import com.google.gson.annotations.Expose
import com.velrenor.linkidea.util.gson
import com.velrenor.linkidea.util.toMap

data class AlipayOrder(
    @Expose(serialize = false)
    val alipay_sdk: String?,
    val app_id: String,
    val biz_content: String,
    val charset: String,
    val format: String,
    val method: String,
    @Expose(serialize = false)
    val sign: String,
    val sign_type: String,
    val timestamp: String,
    val notify_url: String,
    val version: String
) {
    /**
     * Each serialized field becomes key=value& in Gson's order, each value is cast to String, and
     * sign=<sign> ends the string.
     */
    fun toKV() = buildString {
        gson.toJsonTree(this@AlipayOrder).asJsonObject
            .toMap().forEach {
                append(it.key).append('=')
                append(it.value as String).append('&')
            }
        append("sign=$sign")
    }
}
