/*
 * Sends text as a tree hole under a progress dialog, then appends the sent item and scrolls to it.
 */
package com.velrenor.linkidea.presenter.treehole

import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

internal suspend fun MineFragment.sendTreeHole(text: String) {
    val progress = showProgress(requireContext())
    sendTreeHoleFlow(text).catch {
        toast("发送失败: ${it.message}")
    }.onCompletion {
        dismissProgress(progress)
    }.collect {
        // The input is cleared only once a result arrives.
        binding.messageEdit.setText(null)
        adapter.add(it.send(cur = adapter.itemAdapter.itemList.items, blockHolder = blockHolder))
        binding.recycler.scrollToPosition(adapter.itemCount - 1)
    }
}
