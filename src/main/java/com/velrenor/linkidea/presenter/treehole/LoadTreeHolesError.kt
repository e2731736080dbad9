/*
 * Toasts a load error, then appends loadMoreItem to the adapter.
 */
package com.velrenor.linkidea.presenter.treehole

import com.nordania.baseui.toast

internal fun MineFragment.onLoadError(e: Throwable) {
    toast("加载数据出错: ${e.message}")
    adapter.add(loadMoreItem)
}
