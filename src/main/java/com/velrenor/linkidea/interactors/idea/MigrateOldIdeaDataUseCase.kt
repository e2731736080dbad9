package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository

/**
 * Migrates old idea data through the repository.
 */
class MigrateOldIdeaDataUseCase(private val repository: IdeaDataRepository){
    /**
     * Suspends until the repository migration finishes and returns its result unchanged.
     */
    suspend operator fun invoke() = repository.migrateOldIdeaData()
}
