/*
 * Builds the weekly summary by asking both repositories for counts between the week bounds
 * DateUtil gives for now, then merging the two results.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.util.DateUtil
import java.util.Date

class WeeklyProgressUseCase(private val ideaRepo:IdeaDataRepository, private val actionRepo:ActionDataRepository) {
    suspend operator fun invoke():WeeklyCountData{
        val ideaData = ideaRepo.getWeeklyData(DateUtil.getThisWeekMonday(Date()),DateUtil.getThisWeekSunday(Date()))
        val actionData = actionRepo.getWeeklyData(DateUtil.getThisWeekMonday(Date()),DateUtil.getThisWeekSunday(Date()))
        // Idea data fills the idea fields and action data the action fields, so the fourth values
        // land in abandonIdea and overdueAction.
        return WeeklyCountData(
            ideaData.first,
            actionData.first,
            ideaData.second,
            actionData.second,
            ideaData.third,
            actionData.third,
            ideaData.forth,
            actionData.forth,
        )
    }
}
