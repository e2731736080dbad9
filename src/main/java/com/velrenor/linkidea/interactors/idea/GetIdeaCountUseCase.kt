/*
 * Passes through the idea repository's three nullable counts as a Triple, with no null handling
 * here.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository

class GetIdeaCountUseCase constructor(private val repository: IdeaDataRepository) {
    suspend operator fun invoke(): Triple<Long?, Long?, Long?> {
       return repository.getIdeaCount()
    }
}
