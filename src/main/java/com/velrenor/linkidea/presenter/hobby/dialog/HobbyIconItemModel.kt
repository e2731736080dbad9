/*
 * Grid cell for one HobbyIcon: FastAdapter inflates the item_hobby_icon layout, and bindView loads
 * the icon's image location into the cell's ImageView with Glide, showing the default avatar until
 * it arrives.
 */
package com.velrenor.linkidea.presenter.hobby.dialog

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R

class HobbyIconItemModel(val data: HobbyIcon) : AbstractItem<HobbyIconItemModel.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val layoutRes: Int
        get() = R.layout.item_hobby_icon

    /**
     * View type id for this item within the adapter.
     */
    override val type: Int
        get() = R.id.adapter_hobby_icon_item_id

    /**
     * view is public so the dialog's click hook can attach to the whole cell.
     */
    class ViewHolder(val view: View) : FastAdapter.ViewHolder<HobbyIconItemModel>(
        view
    ) {
        private val iconImageView: ImageView = view.findViewById(R.id.iv_hobby_icon)

        override fun bindView(item: HobbyIconItemModel, payloads: List<Any>) {
            Glide.with(view)
                .load(item.data.icon)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(iconImageView)
        }

        override fun unbindView(item: HobbyIconItemModel) {

        }
    }
}
