/*
 * Checkable avatar item whose check flag defaults to false; it reports the AVATAR_USER_TYPE view
 * type, inflates item_vip_user_avatar and hands each inflated view to a new VipUserVH for binding.
 */
package com.velrenor.linkidea.presenter.avatar

import android.view.View
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Avatar

class VipUserItem(check: Boolean = false, avatar: Avatar): CheckAvatarItem(check, avatar) {
    override val type: Int
        get() = AVATAR_USER_TYPE

    override fun getViewHolder(v: View): VipUserVH {
        return VipUserVH(v)
    }

    override val layoutRes: Int
        get() = R.layout.item_vip_user_avatar
}
