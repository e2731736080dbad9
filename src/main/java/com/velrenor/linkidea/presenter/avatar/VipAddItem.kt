/*
 * A fixed add tile for the avatar grid. It has no layout resource, so createView builds a 96dp
 * ImageView with the new-item icon in code. Its holder binds nothing because the tile carries no
 * data. ADD_TYPE keeps it from sharing recycled views with avatar cells.
 */
package com.velrenor.linkidea.presenter.avatar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.nordania.baseui.dp2Px
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R

class VipAddItem : AbstractItem<VipAddItem.VipAddItemVH>() {
    override val layoutRes: Int
        get() = 0
    override val type: Int
        get() = ADD_TYPE

    override fun createView(ctx: Context, parent: ViewGroup?) =
        ImageView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(96f.dp2Px(), 96f.dp2Px())
            setImageResource(R.drawable.ic_vector_new_item)
        }

    override fun getViewHolder(v: View): VipAddItemVH = VipAddItemVH(v)

    class VipAddItemVH(v: View) : FastAdapter.ViewHolder<VipAddItem>(v) {
        override fun bindView(item: VipAddItem, payloads: List<Any>) {
        }

        override fun unbindView(item: VipAddItem) {
        }

    }

}
