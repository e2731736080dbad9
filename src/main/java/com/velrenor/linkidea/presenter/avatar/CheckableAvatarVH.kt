/*
 * Binds a checkable avatar cell. It loads the avatar url into the image with a default-avatar
 * placeholder and shows the check mark only while the item's check flag is set.
 */
package com.velrenor.linkidea.presenter.avatar

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.velrenor.linkidea.R

open class CheckableAvatarVH<I : CheckAvatarItem>(itemView: View) : FastAdapter.ViewHolder<I>(itemView) {
    protected val avatarView = itemView.findViewById<ImageView>(R.id.avatar)
    protected val checkView = itemView.findViewById<ImageView>(R.id.check)
    override fun bindView(item: I, payloads: List<Any>) {
        Glide.with(avatarView).load(item.avatar.url).placeholder(R.drawable.ic_vector_default_avatar)
            .into(avatarView)
        // Visibility is set on every bind, so a recycled holder never keeps the previous item's
        // check mark.
        checkView.visibility = if (item.check) View.VISIBLE else View.GONE

    }

    override fun unbindView(item: I) {

    }
}
