/*
 * Saves the status, then emits the same object. If saving throws, nothing is emitted.
 */
package com.velrenor.linkidea.presenter.status

import com.velrenor.linkidea.domain.DailyStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun NewStatusActivity.saveDailyStatusFlow(status: DailyStatus):Flow<DailyStatus> = flow {
    saveStatusUseCase(status)
    emit(status)
}
