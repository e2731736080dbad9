/*
 * Collects each loaded page of tree holes into the fragment's adapter, then scrolls to the bottom
 * and shows the tip.
 */
package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHoleFrom
import kotlinx.coroutines.flow.FlowCollector

class LoadedTreeHolesCollector(private val fragment: MineFragment) :
    FlowCollector<PaginationList<TreeHole>> {
    override suspend fun emit(value: PaginationList<TreeHole>) {
        fragment.adapter.add(value.data.toItemList(blockHolder = fragment.blockHolder))

        // 加载更多
        if (value.data[0].from != TreeHoleFrom.System) fragment.adapter.add(0, fragment.loadMoreItem)

        // 滚动到最后
        fragment.binding.recycler.scrollToPosition(fragment.adapter.itemCount - 1)

        fragment.showTip()
    }
}
