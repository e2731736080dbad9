/*
 * Loads a page of tree holes into onMyTreeHolesLoaded. Only errors from loading, not from that
 * handler, reach handleLoadError.
 */
package com.velrenor.linkidea.presenter.treehole

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun MineFragment.collectMyTreeHoles(owner: LoadMoreStateOwner) {
  myTreeHoleFlow()
      .catch { handleLoadError(it, owner) }
      .collect { onMyTreeHolesLoaded(it, owner) }
}
