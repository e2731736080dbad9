/*
 * Returns the repository's loadThisWeekList result unchanged, so any week boundaries are decided
 * inside the repository.
 */
package com.velrenor.linkidea.interactors.status

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.DailyStatus

class LoadDailyStatusUseCase(private val repository: StatusRepository) {

    suspend operator fun invoke(): List<DailyStatus> {
        return repository.loadThisWeekList()
    }
}
