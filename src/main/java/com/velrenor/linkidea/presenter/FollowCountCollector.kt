/*
 * Reacts to the current follow count. At three or more it refuses with a toast; below that it asks
 * for confirmation in a HintDialog whose FollowHintCallback follows the idea. NewIdeaActivity gets
 * a helper that feeds its own follow count into such a collector.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast

import com.velrenor.linkidea.presenter.main.dialog.HintDialog

import kotlinx.coroutines.flow.FlowCollector

class FollowCountCollector(
    private val fragment: IdeaDetailFragment
) : FlowCollector<Int>{
    override suspend fun emit(value: Int) {
        if (value >= 3){
            Toast.makeText(fragment.context, "最多关注三个念想", Toast.LENGTH_SHORT).show()
        }else{
            val thisIdea = fragment.thisIdea
            // The title shows the slot this follow would take, for example a value of 1 gives
            // (2/3).
            HintDialog(
                HintDialog.HintData(
                    "这个念想很重要？(${value + 1}/3)",
                    "需要将【${thisIdea?.name}】设为关注吗？为保证关注度，念想关注上限为3个，请留意！\n",
                    "确认关注", "取消"
                ),FollowHintCallback(fragment)
            ).let {
                it.show(fragment.parentFragmentManager, HintDialog::class.simpleName)
            }
        }
    }
}

internal suspend fun NewIdeaActivity.collectFollowCount(collector: FlowCollector<Int>){
    collector.emit(followUseCase.getFollowCount())
}
