/*
 * Maps backend JSON to an AlipayOrder, and an Alipay resultStatus code to a PayState.
 */
package com.velrenor.linkidea.util.pay

import com.google.gson.JsonObject
import com.velrenor.linkidea.util.gson

fun JsonObject.toAlipayOrder() = gson.fromJson(this, AlipayOrder::class.java)

fun String?.toAlipayState() = if (this == "9000") PayState.Success else PayState.Failed
