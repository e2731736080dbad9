/*
 * Avatar kinds, whose lowercase names Avatar writes to a parcel and parses back.
 */
package com.velrenor.linkidea.domain

import androidx.annotation.Keep

@Keep
enum class AvatarType {
    normal,
    vip,
    user,
}
