package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.TreeHole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun MineFragment.myTreeHoleFlow(): Flow<PaginationList<TreeHole>> {
  // The offset is the number of notes shown, excluding the load-more row and the time rows.
  return flow { emit(getMyTreeHoleData(adapter.adapterItems.count { it !is LoadMoreItem && it !is TimeItem }).getOrThrow()) }
}

/**
 * 获取树洞列表数据
 */
internal fun MineFragment.treeHoleFlow() = flow {
    // A failed page-0 result becomes a flow exception for downstream catch.
    emit(getMyTreeHoleData(0).getOrThrow())
}
