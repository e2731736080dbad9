/*
 * Renders one system message row in a FastAdapter list: the item holds only its text, and its view
 * holder fills the item_message_system layout with a fixed system avatar and that text.
 */
package com.velrenor.linkidea.presenter.treehole

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.TreeHoleFrom

class SystemMessageItem(private val content: String) : AbstractItem<SystemMessageItem.VH>() {

    /**
     * The view type comes from the System sender's ordinal, so these rows get holders separate
     * from items typed by other senders.
     */
    override val type: Int = TreeHoleFrom.System.ordinal
    override val layoutRes = R.layout.item_message_system

    override fun getViewHolder(v: View) = VH(v)

    class VH(itemView: View) : FastAdapter.ViewHolder<SystemMessageItem>(itemView) {

        private val avatar: ImageView = itemView.findViewById(R.id.avatar)
        private val text: TextView = itemView.findViewById(R.id.text)

        override fun bindView(item: SystemMessageItem, payloads: List<Any>) {
            avatar.setImageResource(R.drawable.ic_system_avatar)
            text.text = item.content
        }

        override fun unbindView(item: SystemMessageItem) {}
    }
}
