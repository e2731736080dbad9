/*
 * Wraps a StatusDataSource and forwards reads, import and icon lookup unchanged; save and
 * deleteAll first set key_need_sync_to_server in the user key-value store, then change storage.
 */
package com.velrenor.linkidea.data.status

import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.util.KV
import java.util.Date

class StatusRepository(
    private val statusDataSource: StatusDataSource
) {
    suspend fun migrateOldStatusData() = statusDataSource.migrateOldStatusData()
    suspend fun save(dailyStatus: DailyStatus) {
        // When KV.user() is null, the flag is skipped but the save still runs.
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        statusDataSource.save(dailyStatus)
    }

    suspend fun loadThisWeekList() = statusDataSource.loadThisWeekStatus()
    suspend fun loadList(startDate: Date, endDate: Date) =
        statusDataSource.loadList(startDate, endDate)

    suspend fun deleteAll() {
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        statusDataSource.deleteAll()
    }

    suspend fun loadStatusBoundary() = statusDataSource.loadStatusBoundary()
    suspend fun getAll() = statusDataSource.getAll()
    /**
     * Unlike save and deleteAll, import does not set the sync flag.
     */
    fun import(statusList: List<DailyStatus>) {
        statusDataSource.import(statusList)
    }

    suspend fun getStatusIconList(type: Int) = statusDataSource.getStatusIconList(type)
}
