/*
 * Stores idea actions in an ObjectBox box and answers paging, counting and weekly-statistics
 * queries over it. The box arrives later through the store observer set up at construction, so
 * until it is set every method silently does nothing or returns an empty default. Writes, reads
 * and count queries all go through that one nullable box field, while migration also reads from a
 * separate old store and copies its actions across.
 */
package com.velrenor.linkidea.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.action.ActionDataSource
import com.velrenor.linkidea.data.param.ActionReqByTimeParam
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaAction_
import com.velrenor.linkidea.interactors.idea.ActionCount
import com.velrenor.linkidea.interactors.idea.Quadruple
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own lifecycle owner so it can observe the store without any screen; no code here
 * moves the state past RESUMED, so the observer stays active for the object's lifetime.
 */
class DBActionDataSource: ActionDataSource, LifecycleOwner {
    private var actionObjectBox: Box<IdeaAction>? = null
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        // The state must be RESUMED before observe is called, or the observer would not receive
        // the store.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        ObjectBox.store.observe(this) {
            actionObjectBox = it?.boxFor()
        }
    }

    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry

    override suspend fun migrateOldActions(): Result<Unit> = getResult {
        // With no box yet, the block returns early and the old store is left untouched, so the
        // migration can simply run again later.
        val curActionObjectBox = actionObjectBox ?: return@getResult
        val box  = ObjectBox.oldStore.boxFor<IdeaAction>()
        val objectList = box.query().build().find()
        val actionList = objectList.map { it.newIdeaAction() }
        curActionObjectBox.put(actionList)
        // Old rows are cleared only after the put, so a failing put leaves them in place rather
        // than losing them.
        box.removeAll()
    }

    override suspend fun add(actionList: List<IdeaAction>) {
        actionObjectBox?.put(actionList)
    }

    override suspend fun get(actionId: Long): IdeaAction {
        // A missing id or a missing box both yield a fresh IdeaAction instead of null.
        return actionObjectBox?.get(actionId) ?: IdeaAction()
    }

    override suspend fun getAll(): List<IdeaAction> {
        return actionObjectBox?.all ?: emptyList()
    }

    override suspend fun remove(ideaAction: IdeaAction) {
        actionObjectBox?.remove(ideaAction.id)
    }

    override suspend fun removeAll() {
        actionObjectBox?.removeAll()
    }

    override suspend fun add(ideaAction: IdeaAction) {
        actionObjectBox?.put(ideaAction)
    }

    override suspend fun queryActionByTime(param: ActionReqByTimeParam): List<IdeaAction> {
        if (param.offset >= 0L && param.pageSize > 0L) {
        }
        // ObjectBox between is inclusive at both ends, so actions due exactly on startDay or
        // endDate are included, and find(offset, pageSize) then pages through them in deadline
        // order.
        return actionObjectBox?.query()
            ?.between(IdeaAction_.deadline, param.startDay, param.endDate)
            ?.order(IdeaAction_.deadline)
            ?.build()
            ?.find(param.offset, param.pageSize) ?: listOf()
    }

    override suspend fun removeByIdeaId(ideaId: Long) {
        // Deletes every action linked to that idea; if none match, nothing happens.
        actionObjectBox?.query()
            ?.equal(IdeaAction_.ideaId, ideaId)
            ?.build()?.remove()
    }

    override suspend fun getActionCount(): ActionCount {
        // Progress from 1 to 99 inclusive counts as in progress, 0 as not started, and 100 as
        // completed; an unfinished action past its deadline counts as overdue only, so the four
        // slices add up to the number of actions.
        val now = Calendar.getInstance().time
        val inactiveCount = actionObjectBox?.query()
            ?.between(IdeaAction_.progress,1,99)?.and()?.greaterOrEqual(IdeaAction_.deadline, now)
            ?.build()
            ?.count() ?: 0
        val notStartedCount = actionObjectBox?.query()
            ?.equal(IdeaAction_.progress, 0)?.and()?.greaterOrEqual(IdeaAction_.deadline, now)
            ?.build()
            ?.count() ?: 0
        val completedCount = actionObjectBox?.query()
            ?.equal(IdeaAction_.progress, 100)
            ?.build()
            ?.count() ?: 0
        val overdueCount = actionObjectBox?.query()
            ?.less(IdeaAction_.deadline, now)?.and()?.notEqual(IdeaAction_.progress, 100)
            ?.build()
            ?.count() ?: 0
        return ActionCount(notStartedCount, inactiveCount, completedCount, overdueCount)
    }

    /**
     * The four values come back as added, completed, updated and overdue. An action moved to
     * progress 100 inside the range counts as both completed and updated.
     */
    override suspend fun getWeeklyData(start: Date, end: Date): Quadruple<Long, Long, Long, Long> {
        val addCount = actionObjectBox?.query()
            ?.between(IdeaAction_.createTime, start, end)
            ?.build()
            ?.count() ?: 0
        val completedCount = actionObjectBox?.query()
            ?.between(IdeaAction_.updateTime, start, end)
            ?.and()
            ?.equal(IdeaAction_.progress, 100)
            ?.build()
            ?.count() ?: 0
        val updatedCount = actionObjectBox?.query()
            ?.between(IdeaAction_.updateTime, start, end)
            ?.build()
            ?.count() ?: 0
        // The end date is not used here: this counts unfinished actions (progress below 100) whose
        // deadlines are after start and already before the current time.
        val overdueCount = actionObjectBox?.query()
            ?.greater(IdeaAction_.deadline, start)
            ?.and()
            ?.less(IdeaAction_.deadline, Date())
            ?.and()?.notEqual(IdeaAction_.progress, 100)
            ?.build()
            ?.count() ?: 0
        return Quadruple(addCount, completedCount, updatedCount, overdueCount)
    }
    /**
     * Replaces the whole contents rather than merging, and unlike the other methods it is not
     * suspending.
     */
    override fun import(list: List<IdeaAction>) {
        actionObjectBox?.removeAll()
        actionObjectBox?.put(list)
    }
}
