/*
 * Loads a single idea by its id from the idea repository and returns it as a non-null Idea.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea

class GetOneIdeaUseCase constructor(private val repository: IdeaDataRepository) {
    suspend operator fun invoke(ideaId: Long): Idea {
        return repository.getOne(ideaId)
    }
}
