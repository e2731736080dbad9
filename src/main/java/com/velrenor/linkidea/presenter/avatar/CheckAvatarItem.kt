/*
 * Base adapter item that pairs an Avatar with a mutable check flag. Subclasses report AVATAR_TYPE
 * and bind through CheckableAvatarVH unless they override getViewHolder.
 */
package com.velrenor.linkidea.presenter.avatar

import android.view.View
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.domain.Avatar

abstract class CheckAvatarItem(var check: Boolean = false, val avatar: Avatar) :
    AbstractItem<CheckableAvatarVH<out CheckAvatarItem>>() {
    override val type: Int
        get() = AVATAR_TYPE

    override fun getViewHolder(v: View): CheckableAvatarVH<out CheckAvatarItem> {
        return CheckableAvatarVH(v)
    }
}
