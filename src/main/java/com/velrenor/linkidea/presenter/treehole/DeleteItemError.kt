/*
 * Shows a toast saying deletion failed, followed by the throwable's message.
 */
package com.velrenor.linkidea.presenter.treehole

import com.nordania.baseui.toast

internal fun MineFragment.handleDeleteItemError(e: Throwable) {
  toast("删除失败:${e.message}")
}
