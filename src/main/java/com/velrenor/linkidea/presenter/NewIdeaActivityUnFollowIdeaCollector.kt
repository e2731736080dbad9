/*
 * Handles the Unit emitted after an unfollow completes: it clears the activity's follow flag,
 * shows a short toast, then posts a FollowEvent on the default EventBus.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast

import com.velrenor.linkidea.presenter.broadcast.FollowEvent

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

/**
 * NewIdeaActivity Un Follow Idea Collector
 *
 */

class NewIdeaActivityUnFollowIdeaCollector(private val activity: NewIdeaActivity): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.isFollow = false
        Toast.makeText(activity, "移除关注成功", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(FollowEvent(1))
    }

}
