/*
 * Emits Unit after deleting the item's tree hole; a failed result throws instead.
 */
package com.velrenor.linkidea.presenter.treehole

import kotlinx.coroutines.flow.flow

internal fun MineFragment.deleteItemFlow(item: TreeHoleItem) = flow {
  val treeHole = item.treeHole
  deleteTreeHole(treeHole).getOrThrow()
  emit(Unit)
}
