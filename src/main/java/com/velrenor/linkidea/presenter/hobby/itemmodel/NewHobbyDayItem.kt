/*
 * Row item for a NewHobbyDay, used by both option lists on the hobby form. bindView reads the
 * mutable isChecked flag, so the activity flips that flag and then notifies the row to redraw it;
 * no state lives in the view holder.
 */
package com.velrenor.linkidea.presenter.hobby.itemmodel

import android.view.View
import android.widget.TextView
import com.nordania.baseui.toResColor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R

class NewHobbyDayItem(
    var data: NewHobbyDay
) : AbstractItem<NewHobbyDayItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val layoutRes: Int
        get() = R.layout.layout_new_hobby_day_item

    override val type: Int
        get() = R.id.adapter_new_hobby_day_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<NewHobbyDayItem>(view) {
        private val descTv: TextView = view.findViewById(R.id.tv_day)
        private val checkBox: View = view.findViewById(R.id.day_checkbox)

        override fun bindView(item: NewHobbyDayItem, payloads: List<Any>) {
            // Checked rows get white text and the checked background shape; unchecked rows get the
            // tab text colour and the unchecked shape.
            descTv.setTextColor(if (item.data.isChecked) R.color.white.toResColor() else R.color.tab_text_color.toResColor())
            descTv.text = item.data.des
            checkBox.setBackgroundResource(if(item.data.isChecked) R.drawable.shape_new_hobby_check else R.drawable.shape_new_hobby_uncheck)
        }

        override fun unbindView(item: NewHobbyDayItem) {

        }
    }
}
