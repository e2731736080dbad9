/*
 * FastAdapter row for one PartType. Its header shows the localized title with count over cap and
 * the condition text, and a nested horizontal RecyclerView shows the parts through a
 * DetailAdapter. The count is capped at the type's maxSaveCount both when the item is built and on
 * every assignment.
 */
package com.velrenor.linkidea.presenter.toy.part_item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.SpaceItemDecoration
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import kotlin.math.min

class PartListItem(partType: PartType, count: Int) :
    AbstractItem<PartListItem.ViewHolder>() {

    override val type: Int = 0

    var partType:PartType = partType

    /**
     * Example: Advanced caps at 12, so a count of 15 becomes 12 and the header reads as the title
     * followed by （12/12）.
     */
    var count:Int = min(partType.maxSaveCount, count)
        set(value) {
            field = min(partType.maxSaveCount, value)
        }

    override val layoutRes: Int = R.layout.item_parts_list

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    inner class ViewHolder(view: View) : FastAdapter.ViewHolder<PartListItem>(view) {
        private val title: TextView = view.findViewById(R.id.part_title)
        private val desc: TextView = view.findViewById(R.id.part_desc)
        private val rv: RecyclerView = view.findViewById(R.id.parts_recycler_view)
        // Each holder owns one adapter, set up once in init and reused whenever FastAdapter
        // rebinds the holder to another item.
        private val adapter: DetailAdapter = DetailAdapter()

        init {
            rv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            rv.adapter = adapter
            rv.addItemDecoration(
                SpaceItemDecoration(
                    itemView.resources.getDimensionPixelSize(R.dimen.part_detail_space),
                    4
                )
            )
        }

        override fun bindView(item: PartListItem, payloads: List<Any>) {
            title.text = "${itemView.resources.getString(item.partType.title)}（${item.count}/${item.partType.maxSaveCount}）"
            desc.setText(item.partType.condition)
            adapter.type = item.partType
            adapter.count = item.count
            // Type and count are the adapter's whole data, so a full refresh is needed after both
            // are set.
            adapter.notifyDataSetChanged()
        }

        override fun unbindView(item: PartListItem) {
        }
    }
}
