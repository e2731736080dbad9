/*
 * Avatar cell that starts unchecked, inflates item_avatar and uses the base checkable view holder.
 */
package com.velrenor.linkidea.presenter.avatar

import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Avatar

class AvatarItem(avatar: Avatar) : CheckAvatarItem(false, avatar) {
    override val layoutRes: Int get() = R.layout.item_avatar
}
