/*
 * Saves an action's progress and recomputes its idea's status from it: save the action, load the
 * idea, rework the status in changeIdeaStatus, run ConeGetUseCase if the idea ends COMPLETE, then
 * save the idea. In the inline comments, 0, 1 and 2 stand for NOT_START, DOING and COMPLETE.
 */
package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaStatus
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import java.util.Date

class SaveActionProgressUseCase(private val actionRepo: ActionDataRepository, private val ideaRepo: IdeaDataRepository, private val coneGetUseCase: ConeGetUseCase) {

    /**
     * Loads the action by id, sets the new progress, stamps updateTime, then hands it to the
     * overload below.
     */
    suspend operator fun invoke(actionID: Long, progress: Int) {
        val action = actionRepo.get(actionID)
        action.progress = progress
        action.updateTime = Date()
        invoke(action)
    }

    suspend operator fun invoke(action: IdeaAction) {
        actionRepo.saveAction(action)
        // An action with no linked idea target falls back to id 0.
        val idea = ideaRepo.getOne(action.idea.target?.id ?: 0)
        changeIdeaStatus(idea, action.progress)
        // This is checked after the status change, so ConeGetUseCase runs before the idea is
        // saved, on every save that leaves the idea COMPLETE, even if it already was.
        if (idea.status == IdeaStatus.COMPLETE) {
            coneGetUseCase.invoke()
        }
        ideaRepo.saveIdea(idea)
    }

    companion object {

        /** gestisco avanzamento di actions */
        fun changeIdeaStatus(idea: Idea, newProgress: Int) {
            if (idea.status == IdeaStatus.ABANDON) return // stato escluso: non cambio
            val size = idea.actionList.size
            when (newProgress) {
                0 -> {
                    if (idea.status == IdeaStatus.COMPLETE) {
                        // 2 -> 1
                        if (size > 1) {
                            idea.status = IdeaStatus.DOING
                            idea.updateTime = Date()
                        } else {
                            // 2 -> 0
                            idea.status = IdeaStatus.NOT_START
                            idea.updateTime = Date()
                        }
                    } else if (idea.status == IdeaStatus.DOING) {
                        // Any action with progress, finished ones included, holds the idea in 1.
                        val lista = idea.actionList.filter { it.progress > 0 }
                        if (lista.isEmpty()) {
                            // 1 -> 0
                            idea.status = IdeaStatus.NOT_START
                            idea.updateTime = Date()
                        }
                    }
                    //0 -> 0 conferma stato
                }
                100 -> {
                    // This reads the progress values held in idea.actionList. For example, 3 of 3
                    // at 100 gives COMPLETE, while 2 of 3 only moves NOT_START to DOING; an empty
                    // list also counts as complete.
                    val lista = idea.actionList.filter { it.progress == 100 }
                    if (lista.size == size) {
                        // 2 -> 2 o 1 -> 2 conferma stato
                        idea.status = IdeaStatus.COMPLETE
                        idea.updateTime = Date()
                    } else if (idea.status == IdeaStatus.NOT_START) {
                        // 0 -> 1: one finished action of several starts the idea
                        idea.status = IdeaStatus.DOING
                        idea.updateTime = Date()
                    }
                }
                else -> {
                    // 0 -> 1 o 2 -> 1
                    if (idea.status != IdeaStatus.DOING) {
                        idea.status = IdeaStatus.DOING
                        idea.updateTime = Date()
                    }
                }
            }
        }
    }
}
