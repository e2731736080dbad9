/*
 * Wraps the repository's loadStatusBoundary call and returns its single nullable DailyStatus, so
 * callers must handle null.
 */
package com.velrenor.linkidea.interactors.status

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.DailyStatus

/**
 * 加载最新的状态和最早的状态
 */
class LoadStatusBoundary(
    private val repo: StatusRepository
) {

    suspend operator fun invoke(): DailyStatus? {
        return repo.loadStatusBoundary()
    }
}
