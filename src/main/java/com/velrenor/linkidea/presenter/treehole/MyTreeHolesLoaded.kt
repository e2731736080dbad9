/*
 * Puts a loaded page of tree holes at the top of the adapter. It then either removes the load-more
 * row or moves it back to position 0, and sets the owner's state to match.
 */
package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHoleFrom

internal fun MineFragment.onMyTreeHolesLoaded(
    list: PaginationList<TreeHole>,
    owner: LoadMoreStateOwner
) {
  val items = list.data.toItemList(blockHolder = blockHolder)
  adapter.add(0, items)
  binding.recycler.scrollToPosition(items.size + 1)
  val loadMoreItem = loadMoreItem
  // Paging ends on an empty page, or when the page's first tree hole comes from the system.
  if (list.count == 0 || list.data[0].from == TreeHoleFrom.System) {
    owner.state = LoadMoreState.NoMoreData
    adapter.remove(
        adapter.getAdapterPosition(loadMoreItem)
    )
  } else {
    owner.state = LoadMoreState.LoadFinish
    adapter.move(
        adapter.getAdapterPosition(loadMoreItem), 0
    )
  }
}
