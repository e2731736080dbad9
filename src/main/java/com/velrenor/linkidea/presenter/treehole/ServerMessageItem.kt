/*
 * A FastAdapter list item that shows one tree hole with its text, an optional expand button, oo
 * and xx counts tinted when selected, and an optional hot badge. The view holder remembers the
 * item it is bound to. On a tap of oo, xx or the expand button, it passes that item and the tap
 * kind to a handler fetched from the item's block holder by the item class. Items without remote
 * data are drawn from default remote data.
 */
package com.velrenor.linkidea.presenter.treehole

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nordania.baseui.toResColor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHoleFrom
import com.velrenor.linkidea.domain.defaultRemoteTreeHoleData

class ServerMessageItem(
    val treeHole: TreeHole,
    private val blockHolder: BlockHolder?,
) : AbstractItem<ServerMessageItem.VH>() {

    /**
     * The view type is the ordinal of TreeHoleFrom.Other, so all server message rows share one
     * view type.
     */
    override val type: Int = TreeHoleFrom.Other.ordinal
    override val layoutRes: Int
        get() = R.layout.item_message_server

    override fun getViewHolder(v: View): VH {
        return VH(v)
    }

    class VH(v: View) : FastAdapter.ViewHolder<ServerMessageItem>(v), View.OnClickListener {
        /**
         * Set in bindView and cleared in unbindView, and taps do nothing while it is null.
         */
        private var bindingItem: ServerMessageItem? = null
        private val text: TextView = itemView.findViewById(R.id.text)
        private val expandBtn: View = itemView.findViewById(R.id.expand_btn)
        private val hot: ImageView = itemView.findViewById(R.id.hot)
        private val oo: TextView = itemView.findViewById(R.id.oo)
        private val xx: TextView = itemView.findViewById(R.id.xx)
        /**
         * Colors are resolved from resources once per holder, not on every bind.
         */
        private val defaultOOXXColor: Int = R.color.ooxx_default_color.toResColor(itemView.context)
        private val selectOOColor: Int = R.color.oo_select_color.toResColor(itemView.context)
        private val selectXXColor: Int = R.color.xx_select_color.toResColor(itemView.context)

        init {
            oo.setOnClickListener(this)
            xx.setOnClickListener(this)
            expandBtn.setOnClickListener(this)
        }

        /**
         * If there is no bound item, no block holder or no handler stored for this class, the safe
         * calls end the chain and the tap does nothing. The !! is only reached when bindingItem
         * was non-null. Any view other than oo or xx, which is the expand button, maps to expand.
         */
        override fun onClick(v: View) {
            (bindingItem?.blockHolder?.get(ServerMessageItem::class) as Function2<ServerMessageItem, ServerMessageClickType, Unit>?)
                ?.invoke(
                    bindingItem!!,
                    when (v) {
                        oo -> ServerMessageClickType.oo
                        xx -> ServerMessageClickType.xx
                        else -> ServerMessageClickType.expand
                    }
                )
        }

        override fun bindView(item: ServerMessageItem, payloads: List<Any>) {
            bindingItem = item
            val treeHole = item.treeHole
            text.text = treeHole.showContent
            // The expand button only shows when the tree hole's expand flag is true.
            expandBtn.visibility = if (treeHole.expand) View.VISIBLE else View.GONE
            val remoteData = treeHole.remoteData ?: defaultRemoteTreeHoleData
            setSelect(oo, remoteData.isOo, true)
            setSelect(xx, remoteData.isXx, false)
            setOOXXText(oo, "oo", remoteData.oo)
            setOOXXText(xx, "xx", remoteData.xx)
            // The hot badge only shows for an index inside HotImageSrc. A null, negative or too
            // large index hides it, so an index equal to HotImageSrc.size is hidden.
            remoteData.hot?.let {
                if (it >= 0 && it < HotImageSrc.size) {
                    hot.visibility = View.VISIBLE
                    hot.setImageResource(HotImageSrc[it])
                } else hot.visibility = View.GONE
            } ?: kotlin.run { hot.visibility = View.GONE }
        }

        /**
         * A selected oo uses the oo color, a selected xx uses the xx color, and either one
         * unselected uses the default color.
         */
        private fun setSelect(v: TextView, select: Boolean, oo: Boolean) {
            v.setTextColor(
                if (select) {
                    if (oo) selectOOColor else selectXXColor
                } else defaultOOXXColor
            )
        }

        /**
         * For example, pre "oo" with count 3 gives "oo [3]".
         */
        private fun setOOXXText(v: TextView, pre: String, count: Int) {
            v.text = "$pre [$count]"
        }

        override fun unbindView(item: ServerMessageItem) {
            // This only clears the binding when the unbound item is the current one, so an unbind
            // for an older item cannot drop a newer binding.
            if (bindingItem == item) bindingItem = null
        }
    }
}
