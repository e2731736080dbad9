/*
 * Reports the outcome of a follow request. When the result is true, it sets the activity's
 * isFollow, shows a toast, and posts FollowEvent(0) over EventBus. When the result is false, it
 * only shows a toast about the follow limit and leaves isFollow unchanged.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast
import com.velrenor.linkidea.presenter.broadcast.FollowEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class FollowIdeaCollector(private val activity: NewIdeaActivity):FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean){
        if (value) {
            activity.isFollow=true
            Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show()
            EventBus.getDefault().post(FollowEvent(0))
        }else{
            Toast.makeText(activity, "最多支持关注三个念想", Toast.LENGTH_SHORT).show()
        }
    }
}
