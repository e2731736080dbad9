/*
 * Parses Vip and User from JSON with Gson; toUser resets a null avatarType, which Gson can leave
 * despite the non-null declaration.
 */
package com.velrenor.linkidea.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velrenor.linkidea.util.gson

fun JsonObject.toVip(): Vip {
    return gson.fromJson(this, Vip::class.java)
}

fun JsonObject.toUser(g: Gson = gson): User {
    return g.fromJson(this, User::class.java).also {
        if (it.avatarType == null) {
            it.avatarType = AvatarType.normal
        }
    }
}
