/*
 * Maps Gender names through valueOf; unlike AvatarTypeAdapter, it passes no default to the base
 * class.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.util.EnumStringAdapter

class GenderTypeAdapter : EnumStringAdapter<Gender>() {
    override val case: Int
        get() = 1

    override fun valueOf(name: String): Gender {
        return Gender.valueOf(name)
    }
}
