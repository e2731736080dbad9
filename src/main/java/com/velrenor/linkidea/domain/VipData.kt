/*
 * Pairs gears with payment types; JSON objects convert to gears via shared Gson.
 */
package com.velrenor.linkidea.domain

import com.google.gson.JsonObject
import com.velrenor.linkidea.util.gson

data class VipData(
    val gears: List<VipGear>,
    val pays: List<PayType>
)

fun JsonObject.toVipGear(): VipGear = gson.fromJson(this, VipGear::class.java)
