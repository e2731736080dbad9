package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import java.util.Date

class SaveActionProgressUseCase(private val actionRepo: ActionDataRepository, private val ideaRepo: IdeaDataRepository, private val coneGetUseCase: ConeGetUseCase) {

    /**
     * Stamps the new progress and update time, then saves through the action overload below.
     */
    suspend operator fun invoke(actionID: Long, progress: Int) {
        val action = actionRepo.get(actionID)
        action.progress = progress
        action.updateTime = Date()
        invoke(action)
    }

    suspend operator fun invoke(action: IdeaAction) {
        actionRepo.saveAction(action)
        // An action with no linked idea falls back to idea id 0.
        val idea = ideaRepo.getOne(action.idea.target?.id ?: 0)
        changeIdeaStatus(idea, action.progress)
        // Runs whenever the idea ends in status 2 after the update, even if it was already 2.
        if (idea.status == 2) {
            coneGetUseCase.invoke()
        }
        ideaRepo.saveIdea(idea)
    }

    companion object {

        /** gestisco avanzamento di actions */
        fun changeIdeaStatus(idea: Idea, newProgress: Int) {
            if (idea.status == 3) return // stato escluso: non cambio
            val size = idea.actionList.size
            when (newProgress) {
                0 -> {
                    if (idea.status == 2) {
                        // 2 -> 1
                        if (size > 1) {
                            idea.status = 1
                            idea.updateTime = Date()
                        } else {
                            // 2 -> 0
                            idea.status = 0
                            idea.updateTime = Date()
                        }
                    } else if (idea.status == 1) {
                        // Any action with progress, finished ones included, holds the idea in 1.
                        val lista = idea.actionList.filter { it.progress > 0 }
                        if (lista.isEmpty()) {
                            // 1 -> 0
                            idea.status = 0
                            idea.updateTime = Date()
                        }
                    }
                    //0 -> 0 conferma stato
                }
                100 -> {
                    val lista = idea.actionList.filter { it.progress == 100 }
                    // An empty action list also counts as all done and gives status 2.
                    if (lista.size == size) {
                        // 2 -> 2 o 1 -> 2 conferma stato
                        idea.status = 2
                        idea.updateTime = Date()
                    } else if (idea.status == 0) {
                        // 0 -> 1: one finished action of several starts the idea
                        idea.status = 1
                        idea.updateTime = Date()
                    }
                }
                else -> {
                    // 0 -> 1 o 2 -> 1
                    if (idea.status != 1) {
                        // Any other value, negative or above 100 included, lands here.
                        idea.status = 1
                        idea.updateTime = Date()
                    }
                }
            }
        }
    }
}
