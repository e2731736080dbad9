/*
 * Turns TreeHole messages into FastAdapter items for a chat-style RecyclerView and adds TimeItem
 * separators when messages are more than insertTimeItemTime minutes apart. send builds the items
 * to append to an existing list. toItemList builds a whole list from scratch. Both use toItem,
 * which picks the item type from the message's origin.
 */
package com.velrenor.linkidea.presenter.treehole

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHoleFrom
import com.velrenor.linkidea.util.minuteOffset

import java.util.Date
import kotlin.math.max

fun TreeHole.send(
    insertTimeItemTime: Int = INSERT_TIME_ITEM_OFFSET,
    cur: List<IItem<out RecyclerView.ViewHolder>>,
    blockHolder: BlockHolder? = null
): List<AbstractItem<*>> {
    val size = cur.size
    // With exactly one existing item, a separator is added only if that item is a system message
    // or a TreeHoleItem whose minute offset exceeds the threshold.
    if (size == 1) {
        val list = arrayListOf<AbstractItem<*>>()
        val item = cur[0]
        val noTime = item is SystemMessageItem ||
                (item is TreeHoleItem && createTime.minuteOffset(item.treeHole.createTime) > insertTimeItemTime)
        if (noTime) {
            list += TimeItem(createTime)
        }
        list += toItem(blockHolder)
        return list
    }

    // Scans backwards over at most MAX_SEARCH_COUNT trailing items, for example indices 14 down to
    // 5 when size is 15. An empty list, or a scan that finds nothing, adds no TimeItem.
    var i = size - 1
    val min = max(0, size - MAX_SEARCH_COUNT)
    val list = arrayListOf<AbstractItem<*>>()
    while (i >= min) {
        when (val item = cur[i--]) {
            is TimeItem -> {
                val noTime = createTime.minuteOffset(item.date) > insertTimeItemTime
                if (noTime) {
                    list += TimeItem(createTime)
                }
                // The nearest TimeItem ends the search whether or not a new separator was added.
                break
            }
            is TreeHoleItem -> {
                val noTime = createTime.minuteOffset(item.treeHole.createTime) > insertTimeItemTime
                if (noTime) {
                    list += TimeItem(createTime)
                    break
                }
            }
        }
    }

    list += toItem(blockHolder)
    return list
}

fun List<TreeHole>.toItemList(
    insertTimeItemTime: Int = INSERT_TIME_ITEM_OFFSET,
    blockHolder: BlockHolder? = null
): List<AbstractItem<*>> {
    var mTime: Date? = null
    val list = arrayListOf<AbstractItem<*>>()
    for (treeHole in this) {
        val item = treeHole.toItem(blockHolder)
        if (item is SystemMessageItem) {
            // 系统广播消息不加入分时
            list += item
            // Clearing mTime forces a fresh separator before the next non-system message.
            mTime = null
            continue
        }
        if (mTime == null || treeHole.createTime.minuteOffset(mTime) > insertTimeItemTime) {
            mTime = treeHole.createTime
            list += TimeItem(treeHole.createTime)
        }
        list += item
    }
    return list
}

/**
 * Every origin other than System and Other becomes a TreeHoleItem.
 */
private fun TreeHole.toItem(blockHolder: BlockHolder?): AbstractItem<out FastAdapter.ViewHolder<out AbstractItem<*>>> {
    return when (from) {
        TreeHoleFrom.System -> SystemMessageItem(content)
        TreeHoleFrom.Other -> ServerMessageItem(this, blockHolder)
        else -> TreeHoleItem(this, blockHolder)
    }
}

private const val MAX_SEARCH_COUNT = 10 // 最多往前搜索10条消息查找时间Item
internal val HotImageSrc = intArrayOf(R.drawable.ic_vector_hot_1, R.drawable.ic_vector_hot_2, R.drawable.ic_vector_hot_3)
private const val TYPE_LOAD_MORE = -2
private const val TYPE_TIME = -1
private const val INSERT_TIME_ITEM_OFFSET = 10
