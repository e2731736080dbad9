/*
 * Returns the repository's migration Result unchanged, so the caller handles success or failure.
 */
package com.velrenor.linkidea.interactors.status

import com.velrenor.linkidea.data.status.StatusRepository

class MigrateOldStatusDataUseCase(private val repository: StatusRepository) {

    suspend operator fun invoke(): Result<Unit> {
        return repository.migrateOldStatusData()
    }

}
