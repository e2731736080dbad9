/*
 * Runs the circle use case on each collection, then emits a single Unit.
 */
package com.velrenor.linkidea.presenter.status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun NewStatusActivity.circleGetFlow():Flow<Unit> {
    return flow {
        circleGetUseCase()
        emit(Unit)
    }
}
