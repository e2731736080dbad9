/*
 * Shows one selectable status icon with its description, built from a StatusIcon. isList picks the
 * grid layout over the plain one, and moreStatus decides whether Glide loads iconId as a still
 * image or as an animated GIF.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.presenter.status.ui.main.StatusIcon

/**
 * 状态的选取view
 */
class StatusIconItem(
    val item: StatusIcon,
    val moreStatus: Boolean = false,
    val isList: Boolean = false
) : AbstractItem<StatusIconItem.ViewHolder>() {

    /**
     * isList true uses item_status_icon_grid and false uses item_status_icon; the ViewHolder looks
     * up iv_status_icon and tv_status_icon in whichever one is inflated.
     */
    override val layoutRes: Int
        get() = if (isList) R.layout.item_status_icon_grid
        else R.layout.item_status_icon

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val type: Int
        get() = R.id.adapter_status_icon_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<StatusIconItem>(view) {

        private val iconIV = view.findViewById<ImageView>(R.id.iv_status_icon)
        private val statusTv = view.findViewById<TextView>(R.id.tv_status_icon)

        override fun bindView(item: StatusIconItem, payloads: List<Any>) {
            statusTv.text = item.item.desc
            // moreStatus icons load as ordinary images; the others go through asGif, so their
            // source has to decode as a GIF.
            if (item.moreStatus) {
                Glide.with(itemView.context).load(item.item.iconId).into(iconIV)
            } else {
                Glide.with(itemView.context).asGif().load(item.item.iconId).into(iconIV)
            }
        }

        override fun unbindView(item: StatusIconItem) {

        }
    }


}
