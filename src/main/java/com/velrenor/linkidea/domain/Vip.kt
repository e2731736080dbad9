/*
 * Models membership as a status flag plus an expiry in seconds, and works out whether membership
 * is active, permanent or lapsed at the current time.
 */
package com.velrenor.linkidea.domain

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.velrenor.linkidea.util.gson

data class Vip(
    @SerializedName("is_vip")
    val status: Int,
    @SerializedName("expire")
    val expiredTime: Long = 0
) {

    fun getExpiredMillTime() = expiredTime * 1000

    fun isVip(): Boolean {
        return status != 0
    }

    fun isPermanent() = expiredTime == -1L

    fun isExpiredNow(): Boolean {
        // A status of 0 always counts as expired; otherwise an expiry of -1 never lapses.
        return !isVip() || (getExpiredMillTime() <= System.currentTimeMillis() && !isPermanent())
    }

    fun toJson(): JsonObject {
        return gson.toJsonTree(this) as JsonObject
    }
}
