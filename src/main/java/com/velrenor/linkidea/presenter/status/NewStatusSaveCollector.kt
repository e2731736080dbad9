/*
 * Ends the new status screen once a status is saved. The status is returned as the activity result
 * and posted on the default event bus.
 */
package com.velrenor.linkidea.presenter.status

import android.app.Activity
import android.content.Intent

import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.presenter.broadcast.NewStatusEvent

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

class NewStatusSaveCollector(private val activity:NewStatusActivity) : FlowCollector<DailyStatus> {
    override suspend fun emit(value: DailyStatus) {
        val intent = Intent()
        intent.putExtra(NewStatusActivity.KEY_STATUS,value)
        activity.setResult(Activity.RESULT_OK,intent)
        EventBus.getDefault().post(NewStatusEvent(value))
        // Called last, so the result set above is delivered when the activity closes.
        activity.finish()
    }
}
