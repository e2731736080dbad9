/*
 * Reacts to an abandoned idea: it posts a DeleteIdeaEvent for the activity's ideaID over EventBus,
 * shows a short toast, and closes the activity.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class AbandonIdeaCollector(private val activity: NewIdeaActivity): FlowCollector<Unit>{
    override suspend fun emit(value:Unit) {
        EventBus.getDefault().post(DeleteIdeaEvent(activity.ideaID))
        Toast.makeText(activity,"已放弃该念想",Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
