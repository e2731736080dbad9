/*
 * FastAdapter row that shows four strings (week, day, title, description) in the item_day_status
 * layout. The adapter creates a ViewHolder per recycled view and calls bindView to copy the item's
 * current values into its text views.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R

class DayStatusItem(
    var week: String,
    var day: String,
    var title: String,
    var desc: String
) : AbstractItem<DayStatusItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override val layoutRes: Int
        get() = R.layout.item_day_status

    /**
     * A distinct view-type id, so FastAdapter never recycles this row's views for other item
     * kinds.
     */
    override val type: Int
        get() = R.id.adapter_day_status_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<DayStatusItem>(view) {
        private val weekTv: TextView = view.findViewById(R.id.tv_week)
        private val dayTv: TextView = view.findViewById(R.id.tv_day)
        private val titleTv: TextView = view.findViewById(R.id.tv_title)
        private val secondTv: TextView = view.findViewById(R.id.tv_second)

        override fun bindView(item: DayStatusItem, payloads: List<Any>) {
            weekTv.text = item.week
            dayTv.text = item.day
            titleTv.text = item.title
            secondTv.text = item.desc
        }

        /**
         * Nothing is cleared here; the next bindView overwrites all four fields anyway.
         */
        override fun unbindView(item: DayStatusItem) {
        }

    }
}
