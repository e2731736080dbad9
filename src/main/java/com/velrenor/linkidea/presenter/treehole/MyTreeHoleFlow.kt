package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.TreeHole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun MineFragment.myTreeHoleFlow(): Flow<PaginationList<TreeHole>> {
  // The item count minus one is the offset, excluding the load-more row.
  return flow { emit(getMyTreeHoleData(adapter.itemCount - 1).getOrThrow()) }
}
