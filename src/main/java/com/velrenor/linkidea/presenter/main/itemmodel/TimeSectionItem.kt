/*
 * Shows a section header in a list: the ViewHolder copies timeSection into its only TextView on
 * each bind.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R

/**
 * 一个时间段的item
 */
class TimeSectionItem : AbstractItem<TimeSectionItem.ViewHolder>() {

    /**
     * Header text to display; it stays empty, and the header shows nothing, until the caller sets
     * it.
     */
    var timeSection: String = ""

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val layoutRes: Int
        get() = R.layout.item_time_section

    override val type: Int
        get() = R.id.adapter_time_section_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<TimeSectionItem>(view) {

        private val sectionTimeTv = view.findViewById<TextView>(R.id.tv_section_time)

        override fun bindView(item: TimeSectionItem, payloads: List<Any>) {
            sectionTimeTv.text = item.timeSection
        }

        override fun unbindView(item: TimeSectionItem) {

        }
    }
}
