/*
 * Toasts the load error message and sets the owner's state to LoadFinish, not NoMoreData.
 */
package com.velrenor.linkidea.presenter.treehole

import com.nordania.baseui.toast

internal fun MineFragment.handleLoadError(e: Throwable, owner: LoadMoreStateOwner) {
  toast("加载数据出错: ${e.message}")
  owner.state = LoadMoreState.LoadFinish
}
