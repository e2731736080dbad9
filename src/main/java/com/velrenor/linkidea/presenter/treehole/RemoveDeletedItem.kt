/*
 * Removes the deleted item's row from the adapter, then toasts that deletion succeeded.
 */
package com.velrenor.linkidea.presenter.treehole

import com.nordania.baseui.toast

internal fun MineFragment.removeDeletedItem(item: TreeHoleItem) {
  adapter.remove(
      adapter.getAdapterPosition(item)
  )
  toast("删除成功")
}
