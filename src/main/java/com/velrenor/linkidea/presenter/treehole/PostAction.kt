/*
 * Posts a tree hole for MineFragment: invoke starts a coroutine that shows progress, runs the
 * fragment's post flow, then stores the returned post id and refreshes the item.
 */
package com.velrenor.linkidea.presenter.treehole

import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.velrenor.linkidea.domain.TreeHole
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class PostAction(private val fragment: MineFragment, private val treeHole: TreeHole) : () -> Boolean {

    override fun invoke(): Boolean {
        fragment.launch {
            val progress = showProgress(fragment.requireContext())
            fragment.realPostFlow(treeHole)
                .catch {
                    toast("投稿失败：${it.message}")
                }.onCompletion {
                    progress.dismiss()
                }.collect {
                    treeHole.postid = it.postid
                    fragment.updateTreeHole(treeHole)
                    toast("投稿成功")
                }
        }
        // Returns before posting finishes, so true says nothing about the outcome.
        return true
    }
}
