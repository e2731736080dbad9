/*
 * Gson adapter that maps names through AvatarType.valueOf and gives the base class normal as its
 * default.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.util.EnumStringAdapter

class AvatarTypeAdapter : EnumStringAdapter<AvatarType>(AvatarType.normal) {
    override val case: Int
        get() = -1

    override fun valueOf(name: String): AvatarType {
        return AvatarType.valueOf(name)
    }
}
