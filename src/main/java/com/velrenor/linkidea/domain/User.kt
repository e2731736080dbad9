/*
 * User account model serialized with the shared gson, with custom adapters for sex, avatarType and
 * vip. toJson and toMap export it, clone copies it, and cover merges another instance's fields
 * into this one. equals and hashCode rest only on userid, so two Users with different profiles but
 * the same userid compare equal.
 */
package com.velrenor.linkidea.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.velrenor.linkidea.util.gson
import com.velrenor.linkidea.util.toMap

data class User(
    val userid: String,
    var name: String?,
    @JsonAdapter(GenderTypeAdapter::class)
    var sex: Gender? = null,
    var age: Int? = null,
    var regTime: String? = null,
    var avatar: String? = null,
    @JsonAdapter(AvatarTypeAdapter::class)
    var avatarType: AvatarType = AvatarType.normal,
    var phone: String? = null,
    var country: String? = null,
    var sessionid: String? = null,
    @JsonAdapter(VipTypeAdapter::class)
    var vip: Vip? = null
) {
    fun toJson(g: Gson = gson): JsonObject {
        return g.toJsonTree(this) as JsonObject
    }

    fun toMap(g: Gson = gson): MutableMap<String, Any> {
        // Only the map form omits sessionid; toJson still includes it.
        val result = toJson(g).toMap().toMutableMap()
        result.remove("sessionid")

        return result
    }

    fun clone(): User {
        // avatarType may still be null after Gson deserialization
        return User(userid, name, sex, age, regTime, avatar, avatarType ?: AvatarType.normal, phone, country, sessionid, vip)
    }

    fun cover(other: User) {
        this.sex = other.sex ?: this.sex
        this.age = other.age ?: this.age
        this.regTime = other.regTime ?: this.regTime
        this.avatar = other.avatar ?: this.avatar
        // avatarType is always taken from other, unlike the fields above and below that keep the
        // old value when other's is null; userid and name are never changed.
        this.avatarType = other.avatarType
        this.phone = other.phone ?: this.phone
        this.country = other.country ?: this.country
        this.sessionid = other.sessionid ?: this.sessionid
        this.vip = other.vip ?: this.vip
    }

    fun isVip(): Boolean {
        // A Vip that isExpiredNow counts as not VIP, the same as having no Vip.
        return vip != null && !vip!!.isExpiredNow()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as User

        if (userid != other.userid) return false

        return true
    }

    override fun hashCode(): Int {
        return userid.hashCode()
    }
}
