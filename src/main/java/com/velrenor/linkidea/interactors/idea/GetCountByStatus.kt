/*
 * Asks the idea repository for idea counts per status, returned as an IdeaCount.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository

class GetCountByStatus constructor(private val repository: IdeaDataRepository) {
    suspend operator fun invoke(): IdeaCount {
        return repository.getCountByStatus()
    }
}
