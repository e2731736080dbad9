/*
 * Completes idea deletion: it posts a DeleteIdeaEvent carrying ideaID over EventBus, shows a short
 * toast, and closes the activity.
 */
package com.velrenor.linkidea.presenter

import android.widget.Toast
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class DeleteIdeaCollector(private val activity: NewIdeaActivity):FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.ideaID.toLong()
        if (activity.ideaID!=0L){
        }

        // Runs for both paths of deleteIdeaFlow, including a new idea that skipped
        // deleteIdeaUseCase.
        EventBus.getDefault().post(DeleteIdeaEvent(activity.ideaID))
        Toast.makeText(activity,"删除成功",Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
