/*
 * Deletes one hobby record, not a hobby, through the repository and returns the repository's
 * Result.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.HobbyRecord

class RemoveRecord(private val repository: HobbyRepository) {
    suspend operator fun invoke(record: HobbyRecord): Result<Unit> {
        return repository.deleteRecord(record)
    }
}
