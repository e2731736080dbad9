/*
 * Applies a restored status to the idea, posts an IdeaChangeEvent on the default EventBus with the
 * activity's idea ID and type, and hides the abandon layout.
 */
package com.velrenor.linkidea.presenter

import android.view.View
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.presenter.broadcast.IdeaChangeEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/**
 * 更新idea的status并通知变更，
 * 将放弃布局置于不可见状态。
 */
class RestoreStatusConsumer(private val idea: Idea, private val activity: NewIdeaActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        idea.status = value
        // The type comes from editIdea and is null when editIdea is null.
        EventBus.getDefault().post(IdeaChangeEvent(activity.ideaID,activity.editIdea?.type))
        activity.binding.abandonLayout.visibility = View.GONE
    }
}
