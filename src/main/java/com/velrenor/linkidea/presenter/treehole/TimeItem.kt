/*
 * Shows a centered timestamp row between list entries. The view is built in code instead of being
 * inflated, and binding picks a short or a dated format from the item's Date.
 */
package com.velrenor.linkidea.presenter.treehole

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.util.isToday
import com.velrenor.linkidea.util.toHHMM
import com.velrenor.linkidea.util.toMMDD_HHMM
import java.util.Date

class TimeItem(internal val date: Date) : AbstractItem<TimeItem.VH>() {
    /**
     * -1 cannot match any enum ordinal, so timestamp rows never share view holders with message
     * items.
     */
    override val type = -1
    /**
     * Stays 0 because createView builds the TextView directly instead of inflating a layout.
     */
    override var layoutRes: Int = 0
        private set

    override fun getViewHolder(v: View) = VH(v)

    override fun createView(ctx: Context, parent: ViewGroup?): TextView {
        return TextView(ctx).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(0xffb4b6b8.toInt())
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
        }
    }


    class VH(itemView: View) : FastAdapter.ViewHolder<TimeItem>(itemView) {

        override fun bindView(item: TimeItem, payloads: List<Any>) {
            // The cast holds because createView always returns a TextView. Today's dates are shown
            // with toHHMM only, and older ones with toMMDD_HHMM.
            val date = item.date
            (itemView as TextView).text = if (date.isToday()) date.toHHMM() else date.toMMDD_HHMM()
        }

        override fun unbindView(item: TimeItem) {
            // do noting
        }
    }
}
