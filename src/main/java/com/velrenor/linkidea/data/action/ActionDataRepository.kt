/*
 * Sits between callers and an ActionDataSource. Reads and migration pass straight through. Each
 * write first stores true under KV_KEY_NEED_SYNC_TO_SERVER in the user's KV store and only then
 * calls the data source. KV.user() can be null; in that case the flag is skipped but the write
 * still runs.
 */
package com.velrenor.linkidea.data.action

import com.velrenor.linkidea.data.param.ActionReqByTimeParam
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.interactors.idea.ActionCount
import com.velrenor.linkidea.interactors.idea.Quadruple
import com.velrenor.linkidea.util.KV
import java.util.Date

// Marks the user's local actions as changed so they are synced to the server
private const val KV_KEY_NEED_SYNC_TO_SERVER = "key_need_sync_to_server"

/**
 * Every write except import raises the sync-to-server flag before delegating. Reads and import
 * leave the flag untouched.
 */
class ActionDataRepository(private val actionDataSource: ActionDataSource) {
    /**
     * Migrates old actions and returns the result of the operation
     */
    suspend fun migrateOldActions(): Result<Unit> {
        return actionDataSource.migrateOldActions()
    }

    suspend fun queryActionByTime(param: ActionReqByTimeParam): List<IdeaAction> {
        return actionDataSource.queryActionByTime(param)
    }

    suspend fun saveAction(action: IdeaAction) {
        // The flag is written before the add, so it stays true even if the add throws. Nothing in
        // this class ever sets it back to false.
        KV.user()?.putBoolean(KV_KEY_NEED_SYNC_TO_SERVER, true)
        actionDataSource.add(action)
    }

    /**
     * There is no size check, so an empty list still raises the flag.
     */
    suspend fun saveAction(actionList: List<IdeaAction>) {
        KV.user()?.putBoolean(KV_KEY_NEED_SYNC_TO_SERVER, true)
        actionDataSource.add(actionList)
    }

    suspend fun remove(action: IdeaAction) {
        KV.user()?.putBoolean(KV_KEY_NEED_SYNC_TO_SERVER, true)
        actionDataSource.remove(action)
    }

    /**
     * Clearing every action counts as a change too, so it raises the same flag as a single remove.
     */
    suspend fun removeAll() {
        KV.user()?.putBoolean(KV_KEY_NEED_SYNC_TO_SERVER, true)
        actionDataSource.removeAll()
    }

    suspend fun removeByIdeaId(ideaId: Long) {
        KV.user()?.putBoolean(KV_KEY_NEED_SYNC_TO_SERVER, true)
        actionDataSource.removeByIdeaId(ideaId)
    }

    suspend fun get(id: Long): IdeaAction {
        return actionDataSource.get(id)
    }

    suspend fun getActionCount(): ActionCount {
        return actionDataSource.getActionCount()
    }

    /**
     * The four values are returned exactly as the data source builds them for the start to end
     * range.
     */
    suspend fun getWeeklyData(start: Date, end: Date): Quadruple<Long, Long, Long, Long> {
        return actionDataSource.getWeeklyData(start, end)
    }

    suspend fun getAll(): List<IdeaAction> {
        return actionDataSource.getAll()
    }

    /**
     * Not suspending, so the data source's import runs on the calling thread.
     */
    fun import(list: List<IdeaAction>) {
        actionDataSource.import(list)
    }
}
