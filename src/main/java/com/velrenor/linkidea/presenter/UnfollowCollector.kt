/*
 * After an unfollow completes, clears the fragment's follow flag and refreshes its toolbar. It
 * then shows a success toast and posts FollowEvent(1) so other listeners can update.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast

import com.velrenor.linkidea.presenter.broadcast.FollowEvent

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

class UnfollowCollector(
    private val fragment: IdeaDetailFragment
) : FlowCollector<Unit>{
    override suspend fun emit(value: Unit) {
        fragment.isFollow = false
        fragment.refreshToolbar()
        Toast.makeText(fragment.context, "移除关注成功", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(FollowEvent(1))
    }
}
