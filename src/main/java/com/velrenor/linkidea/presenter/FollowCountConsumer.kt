/*
 * Turns the current follow count into a UI reaction: a toast refusal at three or more, otherwise a
 * confirmation HintDialog wired to HintDialogCallback.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast
import com.velrenor.linkidea.presenter.main.dialog.HintDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取关注数量的consumer
 */
class FollowCountConsumer(private val activity: NewIdeaActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The limit check uses the count before this idea is added.
        if (value >= 3) {
            Toast.makeText(activity, "最多关注三个念想", Toast.LENGTH_SHORT).show()
        } else {
            // The title counts this idea in, so with a value of 2 it reads (3/3).
            val dialog = HintDialog(
                HintDialog.HintData(
                    "这个念想很重要？(${value + 1}/3)",
                    "需要将【${activity.editIdea?.name}】设为关注吗？为保证关注度，念想关注上限为3个，请留意！\n",
                    "确认关注",
                    "取消"
                ), HintDialogCallback(activity)
            )
            dialog.show(
                activity.supportFragmentManager,
                HintDialog::class.simpleName
            )
        }
    }
}
