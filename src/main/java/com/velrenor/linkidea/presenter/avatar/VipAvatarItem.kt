/*
 * Avatar cell for the VIP grid. It inflates item_vip_avatar and binds through VipAvatarVH, while
 * keeping the inherited AVATAR_TYPE.
 */
package com.velrenor.linkidea.presenter.avatar

import android.view.View
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Avatar

class VipAvatarItem(avatar: Avatar) : CheckAvatarItem(false, avatar) {
    override val layoutRes: Int get()= R.layout.item_vip_avatar
    override fun getViewHolder(v: View): VipAvatarVH {
        return VipAvatarVH(v)
    }

}
