package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea

class RestoreIdeaUseCase(private val repo: IdeaDataRepository){
    suspend operator fun invoke(idea: Idea):Int{
        // Status follows progress: 0 -> 0, 100 -> 2, anything else -> 1
        when(idea.progress){
            0-> idea.status = 0
            100-> idea.status = 2
            else-> idea.status = 1
        }
        // Status is set before restoring, so the restored idea is stored with the recalculated
        // status.
        repo.restore(idea)
        return idea.status
    }
}
