/*
 * Deletes one idea, given either as an object or by id, in a fixed order: unfollow it, remove its
 * actions, then remove the idea record.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea

class DeleteIdeaUseCase constructor(private val repository: IdeaDataRepository,private val actionRepo: ActionDataRepository) {
    suspend operator fun invoke(idea: Idea) {
        repository.unfollow(idea.id)
        actionRepo.removeByIdeaId(idea.id)
        repository.remove(idea)
    }

    /**
     * Runs the same three steps as the object overload, but passes the bare id to the repository's
     * remove.
     */
    suspend operator fun invoke(ideaId: Long) {
        repository.unfollow(ideaId)
        actionRepo.removeByIdeaId(ideaId)
        repository.remove(ideaId)
    }
}
