/*
 * Footer item for a FastAdapter list that asks for more data through a callback. Binding a holder
 * or tapping it moves the state from LoadFinish to Loading. The state setter updates the bound
 * holder's spinner and text, and on entering Loading it hands the item to the callback, whose
 * owner can later set LoadFinish or NoMoreData through LoadMoreStateOwner. While bound, the item
 * and the holder point at each other through bindingVH and bindingItem.
 */
package com.velrenor.linkidea.presenter.treehole

import android.view.View
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.presenter.treehole.LoadMoreState.LoadFinish
import com.velrenor.linkidea.presenter.treehole.LoadMoreState.Loading
import com.velrenor.linkidea.presenter.treehole.LoadMoreState.NoMoreData

class LoadMoreItem(private val callback: (LoadMoreStateOwner) -> Unit) :
    AbstractItem<LoadMoreItem.VH>(), LoadMoreStateOwner {

    /**
     * FastAdapter keys holder reuse on this view type value.
     */
    override val type: Int = -2

    override val layoutRes: Int = R.layout.item_message_load_more

    override fun getViewHolder(v: View): VH {
        return VH(v)
    }

    override var state: LoadMoreState = LoadFinish
        set(value) {
            when (value) {
                Loading -> {
                    bindingVH?.apply {
                        progress.visibility = View.VISIBLE
                        progress.show()
                        text.text = loadingText
                        // The callback runs only while a holder is bound; setting Loading with no
                        // holder just stores the state.
                        callback(this@LoadMoreItem)
                    }
                }
                LoadFinish -> {
                    bindingVH?.apply {
                        progress.visibility = View.GONE
                        progress.hide()
                        text.text = loadFinishText
                    }
                }
                NoMoreData -> {
                    bindingVH?.apply {
                        progress.visibility = View.GONE
                        progress.hide()
                        text.text = noMoreDataText
                    }
                }
            }
            field = value
        }

    private var bindingVH: VH? = null

    class VH(itemView: View) : FastAdapter.ViewHolder<LoadMoreItem>(itemView) {
        private var bindingItem: LoadMoreItem? = null
        internal val loadingText = "加载中，请稍候"
        internal val noMoreDataText = "已加载全部数据"
        internal val loadFinishText = "点击加载更多"

        internal val progress: CircularProgressIndicator = itemView.findViewById(R.id.progress)
        internal val text: TextView = itemView.findViewById(R.id.text)

        init {
            itemView.setOnClickListener {
                startLoading()
            }
        }

        override fun bindView(item: LoadMoreItem, payloads: List<Any>) {
            item.bindingVH = this
            bindingItem = item
            // Binding itself starts a load, so scrolling the footer into view requests more data
            // without a tap.
            startLoading()
        }

        override fun unbindView(item: LoadMoreItem) {
            // Identity checks stop a late unbind of an older pairing from clearing a newer one.
            if (bindingItem == item) {
                bindingItem = null
            }
            if (item.bindingVH == this) {
                item.bindingVH = null
            }
        }

        private fun startLoading() {
            // Only LoadFinish can start a load, so taps while Loading or after NoMoreData do
            // nothing.
            if (bindingItem?.state == LoadFinish) {
                bindingItem?.state = Loading
            }
        }
    }
}
