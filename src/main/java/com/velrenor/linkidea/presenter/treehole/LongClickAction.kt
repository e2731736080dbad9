/*
 * Maps action 0 to deleting the item and 1 to posting it; any other value does nothing.
 */
package com.velrenor.linkidea.presenter.treehole

internal fun MineFragment.longClickAction(item: TreeHoleItem): (action: Int) -> Unit {
  return { action ->
    when (action) {
      0 -> deleteItem(item)
      1 -> post(item)
    }
  }
}
