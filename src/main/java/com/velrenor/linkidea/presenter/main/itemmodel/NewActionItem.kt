/*
 * FastAdapter row for one IdeaAction, showing its name and, when set, its deadline as
 * year/month/day. bindView fills both texts from the item and unbindView blanks them, so a
 * recycled view never shows a previous action's values.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.IdeaAction
import java.util.Calendar
import java.util.Locale

class NewActionItem(var action: IdeaAction) : AbstractItem<NewActionItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override val layoutRes: Int
        get() = R.layout.layout_new_action

    override val type: Int
        get() = R.id.adapter_new_action_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<NewActionItem>(view) {
        val tvActionName: TextView = view.findViewById(R.id.tv_one_action_name)
        val tvEndTime: TextView = view.findViewById(R.id.tv_calendar)
        val tvDelete: ImageView = view.findViewById(R.id.iv_one_action_delete)

        override fun bindView(item: NewActionItem, payloads: List<Any>) {
            tvActionName.text = item.action.name
            val endTime = item.action.deadline
            // A null deadline still sets empty text, so the TextView does not keep the date of
            // whatever action it showed before.
            if (endTime != null) {
                val calendar = Calendar.getInstance(Locale.getDefault())
                calendar.time = endTime
                // Calendar.MONTH is zero-based, hence +1; there is no zero padding, so month index
                // 2 and day 5 render as YEAR/3/5.
                val content =
                    "${calendar.get(Calendar.YEAR)}/${calendar.get(Calendar.MONTH) + 1}/${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }"
                tvEndTime.text = content
            } else {
                tvEndTime.text = ""
            }
        }

        override fun unbindView(item: NewActionItem) {
            tvActionName.text = ""
            tvEndTime.text = ""
        }

    }
}
