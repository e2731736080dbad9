/*
 * Saves an idea with its actions: actions with a nonzero id go to the action repository, then
 * status is recomputed from progress unless abandoned, and the idea is saved.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaStatus

class SaveIdeaUseCase(
    private val repository: IdeaDataRepository,
    private val actionRepository: ActionDataRepository,
) {
    suspend operator fun invoke(idea: Idea) = run{
        // Only actions that already have an id are saved
        val list = idea.actionList?.filter { it!!.id != 0L }
        if (list != null) {
            actionRepository.saveAction(list)
        }
        // Status 3 is kept; otherwise it follows progress
        if(idea.status != IdeaStatus.ABANDON)
            when (idea.progress) {
                0 -> idea.status = IdeaStatus.NOT_START
                100 -> idea.status = IdeaStatus.COMPLETE
                else -> idea.status = IdeaStatus.DOING
            }
        repository.saveIdea(idea)
    }
    /**
     * Saves through invoke first, so ABANDON is kept only if the caller already set it, then
     * unfollows by id.
     */
    suspend fun abandon(idea:Idea){
        invoke(idea)
        repository.unfollow(idea.id)
    }
}
