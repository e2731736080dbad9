/*
 * Lists every storage call that ActionDataRepository forwards to, with one method each. It covers
 * single and list adds, three kinds of removal, lookup by id, counts, a four-value summary over a
 * date range, a full read and a migration step.
 */
package com.velrenor.linkidea.data.action

import com.velrenor.linkidea.data.param.ActionReqByTimeParam
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.interactors.idea.ActionCount
import com.velrenor.linkidea.interactors.idea.Quadruple
import java.util.Date

/**
 * Only import is non-suspending, so it runs on the caller's thread.
 */
interface ActionDataSource {
    /**
     * This is the only method here that reports failure through a Result; the others return plain
     * values.
     */
    suspend fun migrateOldActions(): Result<Unit>

    suspend fun queryActionByTime(param: ActionReqByTimeParam): List<IdeaAction>

    suspend fun add(action: IdeaAction)

    suspend fun add(actionList: List<IdeaAction>)

    suspend fun remove(action: IdeaAction)

    suspend fun removeAll()

    suspend fun removeByIdeaId(ideaId: Long)

    /**
     * The return type is non-null, so an unknown id cannot be signalled by null.
     */
    suspend fun get(actionId: Long): IdeaAction

    suspend fun getActionCount(): ActionCount

    suspend fun getWeeklyData(start: Date, end: Date): Quadruple<Long, Long, Long, Long>

    suspend fun getAll(): List<IdeaAction>

    fun import(list: List<IdeaAction>)
}
