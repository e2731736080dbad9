/*
 * FastAdapter row with no data that just displays the progress_item layout. Binding and unbinding
 * do nothing, so every instance looks the same, and its own type id keeps its views from being
 * recycled for other rows.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.ProgressBar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R

class LoadingItem : AbstractItem<LoadingItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override val layoutRes: Int
        get() = R.layout.progress_item

    override val type: Int
        get() = R.id.progress_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<LoadingItem>(view) {
        private var progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        override fun bindView(item: LoadingItem, payloads: List<Any>) {
        }

        override fun unbindView(item: LoadingItem) {

        }

    }
}
