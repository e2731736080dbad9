/*
 * Builds an Avatar from a User, where a null avatar gives an empty URL, or from JSON through gson.
 */
@file:JvmName("AvatarKt")

package com.velrenor.linkidea.domain

import com.google.gson.JsonObject
import com.velrenor.linkidea.util.gson

fun User.toAvatar(): Avatar = Avatar(this.avatar ?: "", type = this.avatarType)

fun JsonObject.toAvatar(): Avatar {
    return gson.fromJson(this, Avatar::class.java)
}
