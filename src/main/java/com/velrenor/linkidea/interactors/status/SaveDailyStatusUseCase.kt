/*
 * Passes the DailyStatus unchanged to the repository's save and suspends until it finishes.
 */
package com.velrenor.linkidea.interactors.status

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.DailyStatus

class SaveDailyStatusUseCase(private val repository: StatusRepository) {

    suspend operator fun invoke(dailyStatus: DailyStatus) {
        repository.save(dailyStatus)
    }
}
