/*
 * Restores an idea through the repository after recomputing its status from its progress, and
 * returns that recomputed status to the caller.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaStatus

class RestoreIdeaUseCase(private val repo: IdeaDataRepository){
    suspend operator fun invoke(idea: Idea):Int{
        // Status follows progress: 0 -> 0, 100 -> 2, anything else -> 1
        when(idea.progress){
            0-> idea.status = IdeaStatus.NOT_START
            100-> idea.status = IdeaStatus.COMPLETE
            else-> idea.status = IdeaStatus.DOING
        }
        // Status is set first so the repository receives the recomputed value.
        repo.restore(idea)
        return idea.status
    }
}
