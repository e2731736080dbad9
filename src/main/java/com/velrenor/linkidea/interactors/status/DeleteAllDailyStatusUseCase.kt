/*
 * Delegates straight to the repository's deleteAll and suspends until it returns; nothing is
 * filtered here.
 */
package com.velrenor.linkidea.interactors.status

import com.velrenor.linkidea.data.status.StatusRepository

class DeleteAllDailyStatusUseCase(
    private val repository: StatusRepository,
) {

    suspend operator fun invoke() {
        repository.deleteAll()
    }

}
