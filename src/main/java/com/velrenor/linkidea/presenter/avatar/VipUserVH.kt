/*
 * Binds a VipUserItem: Glide loads the item's avatar URL into the avatar view and shows the
 * default avatar drawable while the image loads.
 */
package com.velrenor.linkidea.presenter.avatar

import android.view.View
import com.bumptech.glide.Glide
import com.velrenor.linkidea.R

class VipUserVH(itemView: View) : CheckableAvatarVH<VipUserItem>(itemView) {

    override fun bindView(item: VipUserItem, payloads: List<Any>) {
        Glide.with(avatarView)
                .load(item.avatar.url)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(avatarView)
        // The check view is made visible with the tools icon on every bind, whatever the item's
        // check flag; payloads are ignored.
        checkView.visibility = View.VISIBLE
        checkView.setImageResource(R.drawable.ic_vector_avatar_tools)
    }
}
